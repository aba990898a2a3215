package com.mivatro.mcsharecar.mchttp;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Creates the Retrofit services. The server's address comes from the system property
 * mcsharecar.server.
 */
public class RetrofitServiceManager {

    /**
     * Used when the property is unset. Retrofit needs the base URL, including one taken from the
     * property, to end with "/".
     */
    private static final String DEFAULT_BASE_URL = "https://app-server.example/";
    /**
     * This limit applies to connecting and to reading; the write timeout is left at the client
     * default.
     */
    private static final int TIMEOUT_SECONDS = 15;

    private static RetrofitServiceManager sInstance;
    private final Retrofit mRetrofit;

    private RetrofitServiceManager(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
        mRetrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * A new instance when the setting has changed since the last call, so a changed server is
     * picked up.
     */
    public static synchronized RetrofitServiceManager getInstance() {
        String baseUrl = System.getProperty("mcsharecar.server", DEFAULT_BASE_URL);
        // The parsed URL is compared as text. A setting that differs from its parsed form, such as
        // an uppercase host, never matches, and a new client is built on every call.
        if (sInstance == null || !sInstance.mRetrofit.baseUrl().toString().equals(baseUrl)) {
            sInstance = new RetrofitServiceManager(baseUrl);
        }
        return sInstance;
    }

    /**
     * Services created earlier keep their old instance and its address after the setting changes.
     */
    public <S> S create(Class<S> service) {
        return mRetrofit.create(service);
    }
}
