package org.greenrobot.eventbus.android;

/** Marks the event bus's Android part as present. */
public class AndroidComponentsImpl {
    public static int d = 1;
}
