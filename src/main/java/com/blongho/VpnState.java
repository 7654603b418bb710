/*
 * Connection states kept in VpnManager and passed to the screen.
 */
package com.blongho;

public enum VpnState {
    DISCONNECTED, CONNECTING, CONNECTED, DISCONNECTING, ERROR
}
