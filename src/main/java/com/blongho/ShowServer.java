/*
 * Passes one server, null when LoadServer found none, to the activity's updateServerDetails;
 * LoadServer posts it with runOnUiThread.
 */
package com.blongho;

import com.gallatro.MainActivity;

public final class ShowServer implements Runnable {
    final MainActivity activity;
    final Server server;

    public ShowServer(MainActivity activity, int kind, Server server) {
        this.activity = activity;
        this.server = server;
    }

    public void run() {
        activity.updateServerDetails(server);
    }
}
