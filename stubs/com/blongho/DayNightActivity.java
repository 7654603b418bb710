package com.blongho;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;

/** Hands on to AppCompatActivity; its night-mode delegate is kept with the others. */
public class DayNightActivity extends AppCompatActivity {
    final NightModeDelegate delegate = new NightModeDelegate();

    public DayNightActivity() {
        synchronized (NightModeDelegate.delegatesLock) {
            NightModeDelegate.activityDelegates.s.add(new WeakReference<>(delegate));
        }
    }
}
