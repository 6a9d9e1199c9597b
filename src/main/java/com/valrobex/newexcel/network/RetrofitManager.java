/*
 * Builds the shared Retrofit once, on first use, and hands out API proxies from it.
 */
package com.valrobex.newexcel.network;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.valrobex.newexcel.data.AppConfig;
import com.valrobex.newexcel.db.PreferencesUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * One Retrofit for the backend at AppConfig.BASE_HOST; each request carries the stored token in
 * the Authorization header, as the uploads send it.
 */
public class RetrofitManager {
    private static Retrofit retrofit;

    /**
     * Synchronized so two first calls cannot build two clients.
     */
    public static synchronized <T> T createService(Class<T> service) {
        if (retrofit == null) {
            // Connect and read timeouts are each 30 seconds.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request.Builder request = chain.request().newBuilder();
                        // Read on every request, so a new or cleared token applies without
                        // rebuilding the client.
                        String token = PreferencesUtils.getU_TOKEN();
                        if (!token.isEmpty()) {
                            request.header("Authorization", token);
                        }
                        return chain.proceed(request.build());
                    })
                    .build();
            // The base URL gets a trailing slash, which Retrofit requires; fastjson parses bodies,
            // and the RxJava adapter makes calls return Observables.
            retrofit = new Retrofit.Builder()
                    .baseUrl(AppConfig.BASE_HOST + "/")
                    .client(client)
                    .addConverterFactory(new Retrofit2ConverterFactory())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        // Each call makes a new proxy over the same client.
        return retrofit.create(service);
    }
}
