package com.blongho;

/** An event bus failure. */
public class bx extends RuntimeException {
    public bx(String message) {
        super(message);
    }

    public bx(String message, Throwable cause) {
        super(message, cause);
    }
}
