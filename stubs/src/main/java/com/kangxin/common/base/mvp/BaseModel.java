// Stand-in for the maker's model base class: hands out Retrofit APIs of the shared RetrofitHelpr.
package com.kangxin.common.base.mvp;

import com.kangxin.common.http.RetrofitHelpr;

public class BaseModel {
    public <T> T createFitApi(Class<T> api) {
        return RetrofitHelpr.getInstance().createApi(api);
    }
}
