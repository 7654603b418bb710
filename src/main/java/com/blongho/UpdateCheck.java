package com.blongho;

import android.app.Activity;

import java.util.function.Consumer;

/** The update check's answer: starts the update flow (request 88) when an update is available. */
public final class UpdateCheck implements Consumer<Boolean> {
    final InAppUpdate manager;
    final Activity activity;

    public UpdateCheck(InAppUpdate manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    public void accept(Boolean available) {
        // Only true starts the flow; false changes nothing. The flow's result comes back under
        // request code 88.
        if (available) {
            manager.updateManager.startUpdateFlowForResult(activity, 88);
        }
    }
}
