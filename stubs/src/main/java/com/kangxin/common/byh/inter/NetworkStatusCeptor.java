// Stand-in for the maker's network-status interceptor: an unreachable network already fails the
// call with an IOException, so it passes requests on.
package com.kangxin.common.byh.inter;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class NetworkStatusCeptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
