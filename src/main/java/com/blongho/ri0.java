package com.blongho;

import com.gallatro.MainActivity;

public final class ri0 implements Runnable {
    final MainActivity activity;

    public ri0(int kind, MainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        MainActivity.showServerErrorDialog(activity);
    }
}
