package com.blongho;

import com.gallatro.MainActivity;

public final class lu implements Runnable {
    final MainActivity activity;

    public lu(MainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.getServers();
    }
}
