/*
 * Finds a server by id in the activity's database and hands it, null if absent, to ShowServer on
 * the UI thread.
 */
package com.blongho;

import com.gallatro.MainActivity;

public final class LoadServer implements Runnable {
    final MainActivity activity;
    final String id;

    public LoadServer(MainActivity activity, int kind, String id) {
        this.activity = activity;
        this.id = id;
    }

    public void run() {
        activity.runOnUiThread(new ShowServer(activity, 0, activity.database.find(id)));
    }
}
