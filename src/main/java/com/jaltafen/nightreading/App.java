package com.jaltafen.nightreading;

import android.app.Application;

/**
 * The application: keeps itself reachable for the helpers that need a Context without being
 * handed one (preferences, toasts from the presenter).
 */
public class App extends Application {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
