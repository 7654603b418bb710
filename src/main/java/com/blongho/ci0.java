package com.blongho;

import android.content.DialogInterface;

import com.gallatro.MainActivity;

public final class ci0 implements DialogInterface.OnClickListener {
    final MainActivity activity;

    public ci0(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.getServers();
    }
}
