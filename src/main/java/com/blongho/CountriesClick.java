/*
 * Click handler that shows the given countries dialog through the activity's support fragment
 * manager under the tag "countries"; the dialog itself stores the choice.
 */
package com.blongho;

import android.view.View;

import com.gallatro.CountriesDialog;
import com.gallatro.MainActivity;

/** Opens the countries selector. */
public final class CountriesClick implements View.OnClickListener {
    final MainActivity activity;
    final CountriesDialog dialog;

    public CountriesClick(MainActivity activity, CountriesDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.show(activity.getSupportFragmentManager(), "countries");
    }
}
