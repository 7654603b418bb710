package com.blongho;

public enum cn1 {
    DISCONNECTED, CONNECTING, CONNECTED, DISCONNECTING, ERROR
}
