package com.blongho;

import android.app.Activity;

import androidx.core.splashscreen.SplashScreen;

/** Hands on to core-splashscreen: a installs the splash screen. */
public class p91 {
    final Activity activity;

    public p91(Activity activity) {
        this.activity = activity;
    }

    public final void a() {
        SplashScreen.installSplashScreen(activity);
    }
}
