package com.blongho;

import android.view.View;

import com.gallatro.CountriesDialog;
import com.gallatro.MainActivity;

/** Opens the countries selector. */
public final class ji0 implements View.OnClickListener {
    final MainActivity activity;
    final CountriesDialog dialog;

    public ji0(MainActivity activity, CountriesDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.show(activity.getSupportFragmentManager(), "countries");
    }
}
