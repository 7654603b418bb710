/*
 * Runnable that replaces every row of the activity's servers table with the given list, in one
 * AppDB transaction.
 */
package com.blongho;

import com.gallatro.MainActivity;

import java.util.List;

public final class SaveServers implements Runnable {
    final MainActivity activity;
    final List<Server> servers;

    public SaveServers(MainActivity activity, int kind, List<Server> servers) {
        this.activity = activity;
        this.servers = servers;
    }

    public void run() {
        activity.database.replaceAll(servers);
    }
}
