/*
 * Runnable that asks the activity to load the server list again.
 */
package com.blongho;

import com.gallatro.MainActivity;

public final class RefreshServers implements Runnable {
    final MainActivity activity;

    public RefreshServers(MainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.getServers();
    }
}
