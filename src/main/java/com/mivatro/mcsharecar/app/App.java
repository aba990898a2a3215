package com.mivatro.mcsharecar.app;

import android.app.Application;

/**
 * The application: keeps its Context for AppSp.
 */
public class App extends Application {

    private static App sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    /**
     * Null until onCreate has run; AppSp then throws NullPointerException.
     */
    public static App getInstance() {
        return sInstance;
    }
}
