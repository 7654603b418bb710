package com.blongho;

/** Event: the address check's result, "" when it failed. */
public final class qx {
    public final String a;

    public qx(String a) {
        this.a = a;
    }
}
