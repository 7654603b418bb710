package com.blongho;

import android.os.SystemClock;
import android.widget.Chronometer;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class wh0 implements Chronometer.OnChronometerTickListener {
    final SimpleDateFormat format;

    public wh0(SimpleDateFormat format) {
        this.format = format;
    }

    public void onChronometerTick(Chronometer chronometer) {
        chronometer.setText(format.format(new Date(SystemClock.elapsedRealtime() - chronometer.getBase())));
    }
}
