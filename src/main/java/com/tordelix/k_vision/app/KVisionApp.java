package com.tordelix.k_vision.app;

import android.app.Application;

import com.tordelix.k_vision.db.SharedPref;
import com.tordelix.k_vision.db.SharedPrefKt;
import com.tordelix.k_vision.network.AppService;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application: holds the one AppService every screen reaches as `.service` or `.getService()`.
 * The server's address is one setting, the system property "kvision.url"; WEB_URL (images, files)
 * comes from the same place.
 */
public class KVisionApp extends Application {

    public static String WEB_URL;

    private AppService service;

    @Override
    public void onCreate() {
        super.onCreate();
        WEB_URL = System.getProperty("kvision.url", "http://localhost:8080/");
        // Every call carries the access token stored at login, once there is one.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            String token = SharedPrefKt.getLocalDataString(this, SharedPref.ACCESS_TOKEN, "");
            Request request = chain.request();
            if (!token.isEmpty()) request = request.newBuilder().header("Authorization", "Bearer " + token).build();
            return chain.proceed(request);
        }).build();
        service = new Retrofit.Builder()
                .baseUrl(WEB_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(AppService.class);
    }

    public AppService getService() {
        return service;
    }
}
