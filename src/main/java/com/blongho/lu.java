package com.blongho;

import com.gallatro.MainActivity;

/** Back online: asks for the server list. */
public final class lu implements Runnable {
    final MainActivity activity;

    public lu(MainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.getServers();
    }
}
