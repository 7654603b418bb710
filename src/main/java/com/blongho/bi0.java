package com.blongho;

import com.gallatro.MainActivity;

public final class bi0 implements Runnable {
    final MainActivity activity;
    final String id;

    public bi0(MainActivity activity, int kind, String id) {
        this.activity = activity;
        this.id = id;
    }

    public void run() {
        activity.runOnUiThread(new pi0(activity, 0, activity.database.b(id)));
    }
}
