package com.blongho;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/** Hands on to ActivityCompat: c requests permissions. */
public final class w0 {
    public static void c(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
