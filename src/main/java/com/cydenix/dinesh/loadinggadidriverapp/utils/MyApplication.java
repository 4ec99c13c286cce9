package com.cydenix.dinesh.loadinggadidriverapp.utils;

import android.app.Application;
import android.util.Log;

/**
 * The application object named in the manifest. Screen tracking is analytics, which is not
 * rebuilt here: trackScreenView only logs.
 */
public class MyApplication extends Application {
    private static MyApplication mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any activity is created, so getInstance() returns null only before onCreate
        // has run.
        mInstance = this;
    }

    public static synchronized MyApplication getInstance() {
        return mInstance;
    }

    /**
     * Nothing is sent anywhere. The only effect is a log line.
     */
    public void trackScreenView() {
        Log.i("MyApplication", "screen view");
    }
}
