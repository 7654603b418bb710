/*
 * Runs the onOnline callback each time a connectivity-change broadcast arrives and DeviceInfo
 * finds a connected network; broadcasts for lost connections do nothing. Nothing here registers
 * receiver, so its owner pairs it with filter.
 */
package com.blongho;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/** The connectivity receiver: runs onOnline when the device is online again. */
public final class ConnectivityReceiver {
    public final Context context;
    public final IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    public Runnable onOnline;
    public Receiver receiver;

    public ConnectivityReceiver(Context context) {
        this.context = context;
    }

    public final class Receiver extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            if (DeviceInfo.isOnline(context)) {
                // onOnline is run without a null check, so it must be set before the first online
                // broadcast.
                onOnline.run();
            }
        }
    }
}
