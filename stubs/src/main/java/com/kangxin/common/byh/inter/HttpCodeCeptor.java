// Stand-in for the maker's HTTP-status interceptor: Retrofit's RxJava2 adapter already turns
// non-2xx answers into errors, so it passes requests on.
package com.kangxin.common.byh.inter;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class HttpCodeCeptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
