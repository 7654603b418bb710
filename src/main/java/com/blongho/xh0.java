package com.blongho;

import android.view.View;
import android.widget.CompoundButton;

public final class xh0 implements CompoundButton.OnCheckedChangeListener {
    final View view;

    public xh0(View view, int kind) {
        this.view = view;
    }

    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        view.setEnabled(isChecked);
    }
}
