package com.blongho;

/** Event: the address check's result, "" when it failed. */
public final class AddressEvent {
    public final String a;

    public AddressEvent(String a) {
        this.a = a;
    }
}
