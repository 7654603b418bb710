/*
 * Reads the VPN state once per click. CONNECTING and DISCONNECTING fall into the else branch like
 * CONNECTED, so a press while connecting also sends the disconnect command.
 */
package com.blongho;

import android.view.View;

import com.gallatro.MainActivity;

/** The VPN button: idle or failed connects, otherwise stops the VPN. */
public final class VpnButtonClick implements View.OnClickListener {
    final MainActivity activity;

    public VpnButtonClick(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        VpnState state = activity.vpnManager.state;
        if (state == VpnState.DISCONNECTED || state == VpnState.ERROR) {
            activity.startVpn();
        } else {
            activity.sendServiceCommand("vs1");
        }
    }
}
