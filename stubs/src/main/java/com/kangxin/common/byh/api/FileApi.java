// Stand-in for the maker's file-upload API: multipart POST file/upload with the part "file".
package com.kangxin.common.byh.api;

import com.kangxin.common.base.ResponseBody;
import com.kangxin.common.byh.entity.response.UpImgEntity;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface FileApi {
    @Multipart
    @POST("file/upload")
    Call<ResponseBody<UpImgEntity>> uploadFileAysn(@Part MultipartBody.Part file);
}
