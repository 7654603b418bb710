package com.blongho;

import android.view.View;

import com.gallatro.MainActivity;

/** The VPN button: idle or failed connects, otherwise stops the VPN. */
public final class fi0 implements View.OnClickListener {
    final MainActivity activity;

    public fi0(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        cn1 state = activity.vpnManager.c;
        if (state == cn1.DISCONNECTED || state == cn1.ERROR) {
            activity.startVpn();
        } else {
            activity.sendServiceCommand("vs1");
        }
    }
}
