package com.blongho;

import android.app.Activity;
import android.content.DialogInterface;

public final class zh0 implements DialogInterface.OnCancelListener {
    final Activity activity;

    public zh0(Activity activity) {
        this.activity = activity;
    }

    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
