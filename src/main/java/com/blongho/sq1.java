package com.blongho;

import com.gallatro.MainActivity;

import java.util.List;

public final class sq1 implements Runnable {
    final MainActivity activity;
    final List<f51> servers;

    public sq1(MainActivity activity, int kind, List<f51> servers) {
        this.activity = activity;
        this.servers = servers;
    }

    public void run() {
        activity.database.a(servers);
    }
}
