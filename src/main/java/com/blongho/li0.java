package com.blongho;

import android.view.View;

import com.gallatro.MainActivity;

public final class li0 implements View.OnLongClickListener {
    final MainActivity activity;

    public li0(MainActivity activity) {
        this.activity = activity;
    }

    public boolean onLongClick(View view) {
        activity.setIpAddress(null);
        activity.sendServiceCommand("vs3");
        return true;
    }
}
