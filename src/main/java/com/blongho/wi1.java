package com.blongho;

/** In-app updates: a the store's update manager, b the screen to tell while it is resumed, c the install-state listener. */
public final class wi1 {
    static final wi1 INSTANCE = new wi1();
    public x7 a;
    public mi0 b;
    public final Runnable c = () -> {
        if (b != null) {
            b.run();
        }
    };

    public static wi1 a() {
        return INSTANCE;
    }
}
