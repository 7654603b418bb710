package com.blongho;

import android.app.Dialog;
import android.view.View;

import com.gallatro.MainActivity;

/** Agree: stores the acceptance, closes the terms and starts the screen again as accepted. */
public final class AgreeClick implements View.OnClickListener {
    final MainActivity activity;
    final Dialog dialog;

    public AgreeClick(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        // apply updates the in-memory preferences at once, so the recreated screen already reads
        // the terms as accepted.
        activity.prefs.shared.edit().putBoolean(Keys.TERMS_ACCEPTED, true).apply();
        dialog.dismiss();
        activity.recreate();
    }
}
