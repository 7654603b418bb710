package com.blongho;

import com.gallatro.MainActivity;

/** After a choice in the selector: shows the chosen server and reconnects to it when connected. */
public final class ServerChosen implements Runnable {
    final MainActivity activity;

    public ServerChosen(MainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // The database read goes to a new thread; vs7 then reconnects to the newly stored server.
        new Thread(new LoadServer(activity, 0, activity.prefs.serverId())).start();
        if (activity.vpnManager.state == VpnState.CONNECTED) {
            activity.sendServiceCommand("vs7");
        }
    }
}
