/*
 * Application startup that passes the application to the AppUtil, Utils and ARouter libraries and
 * then configures the shared RetrofitHelpr singleton for one base URL. A Gson converter goes onto
 * the builder before the Retrofit instance is created, four interceptors follow with their
 * sort-order values, and an RxJava global error handler logs errors that could not be delivered
 * instead of letting them crash the process.
 */
package com.tormeria.nuringcare;

import android.app.Application;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.kangxin.common.byh.BHGsonConvertFactory;
import com.kangxin.common.byh.inter.HeaderTokenCeptor;
import com.kangxin.common.byh.inter.HttpCodeCeptor;
import com.kangxin.common.byh.inter.MD5Interceptor;
import com.kangxin.common.byh.inter.NetworkStatusCeptor;
import com.kangxin.common.http.RetrofitHelpr;
import com.kangxin.util.common.byh.AppUtil;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

public class NurApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppUtil.initContext(this);
        Utils.init(this);
        // Must run before any navigation to the routes registered above.
        ARouter.init(this);
        initRetrofit();
    }

    private void initRetrofit() {
        // Runs before createRetrofit for the same URL, so the converter is on the builder when the
        // instance is built.
        RetrofitHelpr.getInstance().getBuilder("https://api.test.example/")
                .addConverterFactory(BHGsonConvertFactory.create(new Gson()));
        RetrofitHelpr.getInstance().createRetrofit("https://api.test.example/");
        // second argument is the interceptor's sort order
        RetrofitHelpr.getInstance().addInterceptor(new HeaderTokenCeptor(getApplicationContext()), 50);
        // The values 48, 50, 51 and 53 differ from the call order.
        RetrofitHelpr.getInstance().addInterceptor(new HttpCodeCeptor(), 48);
        RetrofitHelpr.getInstance().addInterceptor(new NetworkStatusCeptor(), 51);
        RetrofitHelpr.getInstance().addInterceptor(new MD5Interceptor(), 53);
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Only the message is logged, so a null message prints "====null".
                Log.d("NurApp", "====" + throwable.getMessage());
            }
        });
    }
}
