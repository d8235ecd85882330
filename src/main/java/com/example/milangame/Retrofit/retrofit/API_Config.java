package com.example.milangame.Retrofit.retrofit;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class API_Config {

    /** The server is the system property "api.url", by default this machine's port 8080. */
    public static ApiServices getApiClient_ByPost() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("api.url", "http://localhost:8080/api/"))
                .addConverterFactory(GsonConverterFactory.create())
                // Answers reach the main thread, as Retrofit's Android default does.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(ApiServices.class);
    }
}
