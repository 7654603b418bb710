package com.blongho;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/** The connectivity receiver: runs c when the device is online again. */
public final class ConnectivityReceiver {
    public final Context a;
    public final IntentFilter b = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    public Runnable c;
    public a d;

    public ConnectivityReceiver(Context a) {
        this.a = a;
    }

    public final class a extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            if (DeviceInfo.isOnline(context)) {
                c.run();
            }
        }
    }
}
