/*
 * Takes VpnManager state changes from whichever thread calls setState and moves the screen update
 * onto the activity's UI thread.
 */
package com.blongho;

import com.gallatro.MainActivity;

public final class StateListener {
    final MainActivity activity;

    public StateListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onState(VpnState state) {
        activity.runOnUiThread(() -> activity.updateConnectionState(state));
    }
}
