// Stand-in for the maker's token interceptor: adds the signed-in doctor's token (setting
// nursing.token) as the "token" header when one is set.
package com.kangxin.common.byh.inter;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderTokenCeptor implements Interceptor {
    public HeaderTokenCeptor(Context context) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = System.getProperty("nursing.token", "");
        if (!token.isEmpty()) {
            request = request.newBuilder().header("token", token).build();
        }
        return chain.proceed(request);
    }
}
