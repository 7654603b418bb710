package com.blongho;

/** Event: the chosen server's ping in ms. */
public final class rx {
    public final int a;

    public rx(int a) {
        this.a = a;
    }
}
