package com.blongho;

import com.gallatro.MainActivity;

public final class pi0 implements Runnable {
    final MainActivity activity;
    final f51 server;

    public pi0(MainActivity activity, int kind, f51 server) {
        this.activity = activity;
        this.server = server;
    }

    public void run() {
        activity.updateServerDetails(server);
    }
}
