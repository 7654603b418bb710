/*
 * Checked-change listener that enables the given view while the button is checked and disables it
 * when unchecked.
 */
package com.blongho;

import android.view.View;
import android.widget.CompoundButton;

public final class EnableOnCheck implements CompoundButton.OnCheckedChangeListener {
    final View view;

    public EnableOnCheck(View view, int kind) {
        this.view = view;
    }

    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        view.setEnabled(isChecked);
    }
}
