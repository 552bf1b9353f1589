/*
 * Keeps one Retrofit built over a shared OkHttp client, and rebuilds it whenever
 * Constants.getBaseUrl returns an address other than the one it was built with. The client's
 * interceptor reads the token from shared preferences on every request, so a token saved after
 * login applies at once with nothing rebuilt. Responses are converted with fastjson, and calls
 * return RxJava 2 types.
 */
package com.jalvivan.officefamily.http;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.jalvivan.officefamily.App;
import com.jalvivan.officefamily.utils.Constants;
import com.jalvivan.officefamily.utils.MySharedPreferences;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds the requests of ApiService against the backend that Constants.getBaseUrl names; each
 * request carries the stored "token" header.
 */
public class RetrofitUtils {
    private static RetrofitUtils instance;

    private final String baseUrl;
    private final Retrofit retrofit;

    public static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .addInterceptor(chain -> {
                // Reads the preferences on each request, so the header always reflects the token
                // stored at that moment; when none is stored, the given default is sent.
                String token = (String) new MySharedPreferences(App.getContext(), "Shared").getValue("token", "");
                Request request = chain.request().newBuilder().header("token", token).build();
                return chain.proceed(request);
            })
            .build();

    private RetrofitUtils(String baseUrl) {
        this.baseUrl = baseUrl;
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(CLIENT)
                .addConverterFactory(new Retrofit2ConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Synchronized, so two threads cannot both build an instance at the same time.
     */
    public static synchronized RetrofitUtils getInstance() {
        String url = Constants.getBaseUrl();
        // Compares the address on every call: after the base URL changes, the next call builds a
        // new instance and the old one is dropped.
        if (instance == null || !instance.baseUrl.equals(url)) {
            instance = new RetrofitUtils(url);
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
