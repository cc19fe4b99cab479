package com.lanrolin.activities;

import android.util.Log;

import com.lanrolin.activities.di.app.DaggerAppComponent;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;

/**
 * The application: builds the app component that injects every activity and fragment.
 */
public class MotorsApplication extends DaggerApplication {
    private static MotorsApplication instance;

    public static MotorsApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
    }

    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        return DaggerAppComponent.builder().application(this).build();
    }

    /**
     * Records a screen view. No analytics service is on the class path, so the screen name is logged.
     */
    public void trackScreen(String screenName) {
        Log.i("Screen", screenName);
    }
}
