package com.cydenix.dinesh.loadinggadidriverapp.rest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AppConfig {

    /**
     * Both are built on first use and then reused for every later call.
     */
    private static Retrofit retrofit = null;
    private static LoadInterface loadInterface = null;

    private static Retrofit getClient() {
        if (retrofit == null) {
            // Connect and read each wait up to 100 seconds before a request fails.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(100, TimeUnit.SECONDS)
                    .readTimeout(100, TimeUnit.SECONDS)
                    .build();
            // Retrofit requires the base URL to end in '/'. Every path in LoadInterface resolves
            // relative to it. The system property freight.base_url points the app at another server.
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("freight.base_url", "https://freight-service.example/"))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

        }
        return retrofit;
    }

    public static LoadInterface getLoadInterface() {
        if (loadInterface == null) {
            loadInterface = AppConfig.getClient().create(LoadInterface.class);
        }
        return loadInterface;
    }
}
