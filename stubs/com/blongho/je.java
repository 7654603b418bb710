package com.blongho;

import android.content.Context;

/** App-store stand-in: holds the update manager made for a context. */
public final class je {
    final x7 manager;

    public je(Context context) {
        manager = new x7();
    }

    public x7 a() {
        return manager;
    }
}
