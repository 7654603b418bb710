package com.blongho;

/** Event: the address check's result, "" when it failed. */
public final class AddressEvent {
    /**
     * Posted from the OkHttp callback thread; holds the response body as read.
     */
    public final String address;

    public AddressEvent(String address) {
        this.address = address;
    }
}
