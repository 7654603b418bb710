/*
 * Starts SettingsActivity from the given activity, acting both as a view click listener and as a
 * dialog button listener.
 */
package com.blongho;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.gallatro.SettingsActivity;

/** Opens the settings screen, from the menu or from a dialog. */
public final class OpenSettings implements View.OnClickListener, DialogInterface.OnClickListener {
    final Activity activity;

    public OpenSettings(Activity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.startActivity(new Intent(activity, SettingsActivity.class));
    }

    public void onClick(DialogInterface dialog, int which) {
        // The dialog path reuses the view path; the null view is never read.
        onClick(null);
    }
}
