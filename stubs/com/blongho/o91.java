package com.blongho;

import android.app.Activity;

/** The splash screen on Android 12+ (core-splashscreen handles it). */
public class o91 extends p91 {
    public o91(Activity activity) {
        super(activity);
    }
}
