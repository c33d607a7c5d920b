/*
 * Registers the application object with the process-wide lifecycle at creation, so that
 * onMoveToForeground logs a debug line when the whole process comes to the foreground rather than
 * on every activity start.
 */
package com.iw.quadraticformulacalculator;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

public class MyApplication extends Application implements LifecycleObserver {

    @Override
    public void onCreate() {
        super.onCreate();
        // The lifecycle library calls this observer through MyApplication_LifecycleAdapter.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        Log.d("MyApplication", "App moved to foreground");
    }
}
