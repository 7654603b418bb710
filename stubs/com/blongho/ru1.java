package com.blongho;

/** App-store stand-in (there is no store here): d the shared update component. */
public final class ru1 {
    public static jv1 d;
}
