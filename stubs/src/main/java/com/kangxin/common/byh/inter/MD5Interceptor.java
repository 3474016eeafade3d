// Stand-in for the maker's request-signing interceptor: the stub server checks no signature, so
// it passes requests on.
package com.kangxin.common.byh.inter;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class MD5Interceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
