package com.blongho;

/** The VPN connection states. */
public enum cn1 {
    DISCONNECTED, CONNECTING, CONNECTED, DISCONNECTING, ERROR
}
