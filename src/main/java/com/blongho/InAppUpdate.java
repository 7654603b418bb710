package com.blongho;

/** In-app updates: a the store's update manager, b the screen to tell while it is resumed, c the install-state listener. */
public final class InAppUpdate {
    static final InAppUpdate INSTANCE = new InAppUpdate();
    public x7 a;
    public UpdateReady b;
    public final Runnable c = () -> {
        if (b != null) {
            b.run();
        }
    };

    public static InAppUpdate a() {
        return INSTANCE;
    }
}
