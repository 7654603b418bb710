package com.blongho;

import com.gallatro.MainActivity;

public final class n01 {
    final MainActivity activity;

    public n01(MainActivity activity) {
        this.activity = activity;
    }

    public void a(cn1 state) {
        activity.runOnUiThread(() -> activity.updateConnectionState(state));
    }
}
