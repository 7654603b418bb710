package com.blongho;

/** The VPN state: c the state, a the listener told of each change. */
public final class dn1 {
    public volatile cn1 c = cn1.DISCONNECTED;
    public n01 a;

    public void b(cn1 state) {
        c = state;
        if (a != null) {
            a.a(state);
        }
    }
}
