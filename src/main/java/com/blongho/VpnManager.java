package com.blongho;

/** The VPN state, and the listener told of each change. */
public final class VpnManager {
    /**
     * Written by the service and read from other threads, hence volatile.
     */
    public volatile VpnState state = VpnState.DISCONNECTED;
    public StateListener listener;

    public void setState(VpnState state) {
        this.state = state;
        if (listener != null) {
            listener.onState(state);
        }
    }
}
