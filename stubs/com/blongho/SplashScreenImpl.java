package com.blongho;

import android.app.Activity;

import androidx.core.splashscreen.SplashScreen;

/** Hands on to core-splashscreen's splash screen. */
public class SplashScreenImpl {
    final Activity activity;

    public SplashScreenImpl(Activity activity) {
        this.activity = activity;
    }

    public final void install() {
        SplashScreen.installSplashScreen(activity);
    }
}
