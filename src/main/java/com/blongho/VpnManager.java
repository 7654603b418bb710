package com.blongho;

/** The VPN state: c the state, a the listener told of each change. */
public final class VpnManager {
    public volatile VpnState c = VpnState.DISCONNECTED;
    public StateListener a;

    public void b(VpnState state) {
        c = state;
        if (a != null) {
            a.a(state);
        }
    }
}
