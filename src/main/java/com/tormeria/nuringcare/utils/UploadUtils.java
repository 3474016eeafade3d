/*
 * Uploads local files one at a time and reports each resulting URL on the Android main thread. The
 * public upload turns the path list into an Observable and runs the blocking private upload for
 * each path on the IO scheduler. That private upload sends the file as a multipart "file" part
 * through a synchronous Retrofit call. Each URL then reaches the caller's callback in list order.
 */
package com.tormeria.nuringcare.utils;

import com.kangxin.common.base.ResponseBody;
import com.kangxin.common.byh.api.FileApi;
import com.kangxin.common.byh.entity.response.UpImgEntity;
import com.kangxin.common.http.RetrofitHelpr;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public class UploadUtils {
    /**
     * This callback type is separate from java.lang.Runnable and receives one value per call.
     */
    public interface Runnable<T> {
        void run(T rep);
    }


    /**
     * The callback runs once per uploaded path, in list order. Any exception ends the stream, so
     * the callback then gets one empty string and the remaining paths are skipped.
     */
    public static void upload(List<String> ls, Runnable<String> results) {
        Observable
                .fromIterable(ls)
                .map(s -> upload(s))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(@NonNull String s) {
                        results.run(s);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        results.run("");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private static String upload(String s) {


        File src = new File(s);
        if (!src.exists()) {
            try {
                throw (new Exception("Not found File"));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), src);
        // The part's file name is the current time in milliseconds, not the local file's name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", System.currentTimeMillis() + "", body);
        Call<ResponseBody<UpImgEntity>> objectCall = RetrofitHelpr.getInstance().createApi(FileApi.class).uploadFileAysn(part);

        try {
            // execute() blocks, which is why this runs on the IO scheduler. An IOException yields
            // an empty string that still reaches onNext.
            return objectCall.execute().body().getResult().getUrl();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
