// Stand-in for the maker's Gson converter factory: hands on to Retrofit's GsonConverterFactory.
package com.kangxin.common.byh;

import com.google.gson.Gson;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

public class BHGsonConvertFactory {
    public static Converter.Factory create(Gson gson) {
        return GsonConverterFactory.create(gson);
    }
}
