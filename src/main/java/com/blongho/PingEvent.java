package com.blongho;

/** Event: the chosen server's ping in ms. */
public final class PingEvent {
    public final int a;

    public PingEvent(int a) {
        this.a = a;
    }
}
