/*
 * Initializes shared libraries once when the process starts. It sets up the utility library, turns
 * on the router's logging and stack traces, and builds the logger. It then configures the single
 * Retrofit client used for network calls.
 */
package com.tormeria.nuringcare.app;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.kangxin.common.Pretty;
import com.kangxin.common.byh.BHGsonConvertFactory;
import com.kangxin.common.byh.inter.HeaderTokenCeptor;
import com.kangxin.common.byh.inter.HttpCodeCeptor;
import com.kangxin.common.byh.inter.MD5Interceptor;
import com.kangxin.common.byh.inter.NetworkStatusCeptor;
import com.kangxin.common.byh.util.SwitchUrlUtil;
import com.kangxin.common.http.RetrofitHelpr;

public class NursApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        ARouter.init(this);
        ARouter.openLog();
        ARouter.printStackTrace();

        new Pretty.Builder().init(this).build();
        // The Gson converter is added to the builder for the initial base URL before
        // createRetrofit builds the client, so the converter is in place when the client is
        // created.
        RetrofitHelpr.getInstance()
                .getBuilder(SwitchUrlUtil.INSTANCE.getInitBaseUrl())
                .addConverterFactory(BHGsonConvertFactory.create(new Gson()));
        RetrofitHelpr.getInstance().createRetrofit(SwitchUrlUtil.INSTANCE.getInitBaseUrl());

        // Four interceptors, for the header token, HTTP code, network status and MD5, are added
        // once the client exists, each with its own integer argument.
        RetrofitHelpr.getInstance().addInterceptor(
                new HeaderTokenCeptor(getApplicationContext()),
                50);

        RetrofitHelpr.getInstance().addInterceptor(new HttpCodeCeptor(), 48);

        RetrofitHelpr.getInstance().addInterceptor(new NetworkStatusCeptor(), 51);

        RetrofitHelpr.getInstance().addInterceptor(new MD5Interceptor(), 53);

    }
}
