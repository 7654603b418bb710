package com.blongho;

/** In-app updates: onReady is the screen to tell while it is resumed. */
public final class InAppUpdate {
    static final InAppUpdate INSTANCE = new InAppUpdate();
    public AppUpdateManager updateManager;
    public UpdateReady onReady;
    public final Runnable installListener = () -> {
        // onReady is null while no screen is set, and then a ready update is not announced.
        if (onReady != null) {
            onReady.run();
        }
    };

    public static InAppUpdate get() {
        return INSTANCE;
    }
}
