// Stand-in for the maker's upload helper: uploads local files one by one through FileApi and hands
// each file's URL ("" when it failed) to the callback on the main thread, in input order.
package com.kangxin.common.byh.util;

import android.content.Context;
import android.util.Log;

import com.kangxin.common.base.ResponseBody;
import com.kangxin.common.byh.api.FileApi;
import com.kangxin.common.byh.entity.response.UpImgEntity;
import com.kangxin.common.http.RetrofitHelpr;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadUtils {
    public interface Runnable<T> {
        void run(T t);
    }

    public static void upload(Context context, List<String> paths, Runnable<String> result) {
        upload(paths, result);
    }

    public static void upload(List<String> paths, Runnable<String> result) {
        Observable.fromIterable(paths)
                .map(UploadUtils::upload)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result::run);
    }

    private static String upload(String path) {
        try {
            ResponseBody<UpImgEntity> body = RetrofitHelpr.getInstance().createApi(FileApi.class)
                    .uploadFileAysn(part(path)).execute().body();
            return body.getResult().getUrl();
        } catch (Exception e) {
            Log.e("UploadUtils", "upload failed: " + path, e);
            return "";
        }
    }

    public static MultipartBody.Part part(String path) throws IOException {
        // Read first, so a missing file fails before anything is sent.
        File file = new File(path);
        return MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), Files.readAllBytes(file.toPath())));
    }
}
