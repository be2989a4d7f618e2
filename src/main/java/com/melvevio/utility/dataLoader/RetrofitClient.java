package com.melvevio.utility.dataLoader;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds one shared Retrofit instance on first use and returns that same instance on every later
 * call.
 */
public final class RetrofitClient {
    private static Retrofit retrofit = null;

    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            OkHttpClient httpClient = new OkHttpClient.Builder().build();
            // The base URL has to end with a slash; the system property config.baseUrl points it
            // elsewhere (e.g. a local server for runs and tests).
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("config.baseUrl", "http://www.cdn.example/"))
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(httpClient)
                    .build();
        }
        return retrofit;
    }
}
