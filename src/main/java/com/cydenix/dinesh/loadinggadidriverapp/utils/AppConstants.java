/*
 * Static helpers shared by the screens: a connectivity check, the device's Android ID, and an
 * analytics call that checks connectivity first and then enqueues a Retrofit request whose reply
 * is only logged.
 */
package com.cydenix.dinesh.loadinggadidriverapp.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.Log;

import com.cydenix.dinesh.loadinggadidriverapp.rest.AppConfig;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppConstants {

    public static boolean isNetworkConnected(Context context) {
        // getActiveNetworkInfo gives null when no network is active, so the null check must come
        // before isConnected; the tests force that null to act offline.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The device id, sent as emi_no.
     */
    public static String getUniqueId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Reports a screen visit to user/analytics; the answer is only logged.
     */
    public static void CustomAnalytics(Context context, String authToken, String screenName, String emiNo, String userType) {
        // Offline, nothing is queued and nothing is logged.
        if (!isNetworkConnected(context)) {
            return;
        }
        // enqueue runs the request in the background; a non-2xx status still arrives in
        // onResponse, and only transport errors reach onFailure.
        AppConfig.getLoadInterface().getCustomanalytics(authToken, screenName, emiNo, userType).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("Analytics", "sent, HTTP " + response.code());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("Analytics", t.toString());
            }
        });
    }
}
