package com.blongho;

import androidx.appcompat.app.AppCompatDelegate;

import java.lang.ref.WeakReference;

/** Hands on to AppCompatDelegate's night mode and live delegates. */
public class NightModeDelegate {
    public static int defaultNightMode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
    public static final Object delegatesLock = new Object();
    public static final ArraySet<WeakReference<NightModeDelegate>> activityDelegates = new ArraySet<>();

    /**
     * Sets the app-wide default night mode in this stub, unlike AppCompatDelegate.applyDayNight,
     * which applies night mode to its own activity and returns whether anything changed.
     */
    public void applyDayNight() {
        AppCompatDelegate.setDefaultNightMode(defaultNightMode);
    }
}
