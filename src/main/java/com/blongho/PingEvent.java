package com.blongho;

/** Event: the chosen server's ping in ms. */
public final class PingEvent {
    /**
     * 0 when the server did not answer within the ping's timeout.
     */
    public final int ping;

    public PingEvent(int ping) {
        this.ping = ping;
    }
}
