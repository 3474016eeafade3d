// Stand-in for the maker's upload model: uploads every local file through FileApi and emits one
// ResponseBody with their UpImgEntity results in input order; any failed file fails the whole.
package com.kangxin.common.byh.module.impl;

import com.kangxin.common.base.ResponseBody;
import com.kangxin.common.byh.api.FileApi;
import com.kangxin.common.byh.entity.response.UpImgEntity;
import com.kangxin.common.byh.util.UploadUtils;
import com.kangxin.common.http.RetrofitHelpr;
import com.kangxin.common.util.SchedulesSwitch;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class UpFileModule {
    public Observable<ResponseBody<List<UpImgEntity>>> uploadFiles(List<String> paths) {
        return Observable.fromCallable(() -> {
            FileApi api = RetrofitHelpr.getInstance().createApi(FileApi.class);
            List<UpImgEntity> list = new ArrayList<>();
            String msg = null;
            for (String path : paths) {
                ResponseBody<UpImgEntity> body = api.uploadFileAysn(UploadUtils.part(path)).execute().body();
                if (body == null || body.getCode() != 200) {
                    throw new IOException("上传失败: " + path);
                }
                list.add(body.getResult());
                msg = body.getMsg();
            }
            return new ResponseBody<>(200, msg, list);
        }).compose(SchedulesSwitch.applySchedulers());
    }
}
