package com.blongho;

/** App-store stand-in: the shared update component. */
public final class UpdateComponents {
    public static UpdateComponent instance;
}
