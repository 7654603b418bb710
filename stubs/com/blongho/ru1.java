package com.blongho;

/** App-store stand-in: d the shared update component. */
public final class ru1 {
    public static jv1 d;
}
