package com.blongho;

import android.content.Context;

/** App-store stand-in: holds the update manager made for a context. */
public final class UpdateManagerProvider {
    final AppUpdateManager manager;

    public UpdateManagerProvider(Context context) {
        manager = new AppUpdateManager();
    }

    public AppUpdateManager get() {
        return manager;
    }
}
