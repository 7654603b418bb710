/*
 * Dialog button listener that asks the activity for the server list again, whichever button it is
 * attached to.
 */
package com.blongho;

import android.content.DialogInterface;

import com.gallatro.MainActivity;

public final class RetryServers implements DialogInterface.OnClickListener {
    final MainActivity activity;

    public RetryServers(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.getServers();
    }
}
