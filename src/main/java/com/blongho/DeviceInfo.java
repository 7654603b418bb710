/*
 * Static queries on a Context: screen width in pixels, whether the device is online, and whether
 * the UI mode type is television.
 */
package com.blongho;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Device facts: the screen width in pixels, online, a television. */
public final class DeviceInfo {
    public static int width(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean isOnline(Context context) {
        NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        // With no default network getActiveNetworkInfo gives null, which counts as offline.
        return network != null && network.isConnected();
    }

    public static boolean isTv(Context context) {
        // The mask drops the night-mode bits, so only the device type is compared.
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK;
        return mode == Configuration.UI_MODE_TYPE_TELEVISION;
    }
}
