package com.blongho;

import com.gallatro.MainActivity;

/** After a choice in the selector: shows the chosen server and reconnects to it when connected. */
public final class ki0 implements Runnable {
    final MainActivity activity;

    public ki0(MainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        new Thread(new bi0(activity, 0, activity.prefs.a())).start();
        if (activity.vpnManager.c == cn1.CONNECTED) {
            activity.sendServiceCommand("vs7");
        }
    }
}
