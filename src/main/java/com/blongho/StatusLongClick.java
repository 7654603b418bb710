/*
 * Long-press handler that clears the shown IP address and sends the service its report-state
 * command; returning true consumes the press.
 */
package com.blongho;

import android.view.View;

import com.gallatro.MainActivity;

public final class StatusLongClick implements View.OnLongClickListener {
    final MainActivity activity;

    public StatusLongClick(MainActivity activity) {
        this.activity = activity;
    }

    public boolean onLongClick(View view) {
        activity.setIpAddress(null);
        activity.sendServiceCommand("vs3");
        return true;
    }
}
