/*
 * Builds and shows a Material dialog on the activity with one button; that button calls
 * completeUpdate on the shared InAppUpdate manager and then recreates the activity.
 */
package com.blongho;

import com.gallatro.MainActivity;
import com.gallatro.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/** A downloaded update is ready: offers the restart that installs it. */
public final class UpdateReady implements Runnable {
    final MainActivity activity;

    public UpdateReady(MainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(activity, 0);
        dialog.setMessage(activity.getString(R.string.update_ready));
        dialog.setPositiveButton(activity.getString(R.string.restart), (d, which) -> {
            // updateManager is read without a check, so it must already be set on InAppUpdate.
            InAppUpdate.get().updateManager.completeUpdate();
            activity.recreate();
        });
        dialog.show();
    }
}
