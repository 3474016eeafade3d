// Stand-in for the maker's Retrofit/OkHttp singleton: one Retrofit.Builder per base URL, RxJava2
// calls, and interceptors applied in ascending order even when added after createRetrofit.
package com.kangxin.common.http;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitHelpr {
    private static final RetrofitHelpr INSTANCE = new RetrofitHelpr();
    private final Map<String, Retrofit.Builder> builders = new HashMap<>();
    private final List<Map.Entry<Integer, Interceptor>> interceptors = new ArrayList<>();
    private final OkHttpClient baseClient = new OkHttpClient();
    private volatile OkHttpClient client = baseClient;
    private Retrofit retrofit;

    public static RetrofitHelpr getInstance() {
        return INSTANCE;
    }

    public synchronized Retrofit.Builder getBuilder(String baseUrl) {
        return builders.computeIfAbsent(baseUrl, url -> new Retrofit.Builder().baseUrl(url));
    }

    public synchronized Retrofit createRetrofit(String baseUrl) {
        // Every call goes through the client current at that moment, so later interceptors count.
        retrofit = getBuilder(baseUrl)
                .callFactory(request -> client.newCall(request))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit;
    }

    public synchronized void addInterceptor(Interceptor interceptor, int order) {
        interceptors.add(new AbstractMap.SimpleEntry<>(order, interceptor));
        interceptors.sort(Map.Entry.comparingByKey());
        OkHttpClient.Builder builder = baseClient.newBuilder();
        for (Map.Entry<Integer, Interceptor> entry : interceptors) {
            builder.addInterceptor(entry.getValue());
        }
        client = builder.build();
    }

    public <T> T createApi(Class<T> api) {
        return retrofit.create(api);
    }
}
