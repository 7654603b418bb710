/*
 * Finishes the given activity when the dialog this listens on is cancelled, for example with the
 * back key.
 */
package com.blongho;

import android.app.Activity;
import android.content.DialogInterface;

public final class FinishOnCancel implements DialogInterface.OnCancelListener {
    final Activity activity;

    public FinishOnCancel(Activity activity) {
        this.activity = activity;
    }

    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
