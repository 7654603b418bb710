package com.blongho;

import android.app.Activity;

/** The splash screen on Android 12 and later; core-splashscreen picks the platform's own there. */
public class o91 extends p91 {
    public o91(Activity activity) {
        super(activity);
    }
}
