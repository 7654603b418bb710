package com.blongho;

import android.app.Activity;

/** The splash screen on Android 12+ (core-splashscreen handles it). */
public class SplashScreenImpl31 extends SplashScreenImpl {
    public SplashScreenImpl31(Activity activity) {
        super(activity);
    }
}
