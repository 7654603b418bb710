package com.blongho;

import androidx.appcompat.app.AppCompatDelegate;

import java.lang.ref.WeakReference;

/** Hands on to AppCompatDelegate's night mode: k the mode, p the live delegates. */
public class b6 {
    public static int k = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
    public static final Object q = new Object();
    public static final j8<WeakReference<b6>> p = new j8<>();

    public void d() {
        AppCompatDelegate.setDefaultNightMode(k);
    }
}
