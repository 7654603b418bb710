/*
 * Chronometer tick listener that replaces the default text with the time since the chronometer's
 * base, formatted by the given SimpleDateFormat as a Date of that many milliseconds.
 */
package com.blongho;

import android.os.SystemClock;
import android.widget.Chronometer;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DurationTick implements Chronometer.OnChronometerTickListener {
    final SimpleDateFormat format;

    public DurationTick(SimpleDateFormat format) {
        this.format = format;
    }

    public void onChronometerTick(Chronometer chronometer) {
        chronometer.setText(format.format(new Date(SystemClock.elapsedRealtime() - chronometer.getBase())));
    }
}
