package com.blongho;

/** App-store stand-in: the update component; a gives its update manager. */
public final class jv1 {
    public final je a;

    public jv1(je a) {
        this.a = a;
    }
}
