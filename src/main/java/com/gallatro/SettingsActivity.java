/*
 * Builds its screen in code: a vertical LinearLayout with one MaterialSwitch for each boolean
 * preference, each switch writing back to the "prefs" file when it is toggled.
 */
package com.gallatro;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.blongho.DayNightActivity;
import com.blongho.Keys;
import com.blongho.Prefs;
import com.google.android.material.materialswitch.MaterialSwitch;

/** The settings screen: auto-connect and connections allowed. */
public class SettingsActivity extends DayNightActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = new Prefs(this).shared;
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Padding is given in pixels, not dp.
        layout.setPadding(48, 48, 48, 48);
        layout.addView(preferenceSwitch(prefs, Keys.AUTO_CONNECT, false, R.string.auto_connect));
        // Order matters: AppTest reaches this switch as child 1 of the layout; unlike
        // auto-connect, it is on until switched off.
        layout.addView(preferenceSwitch(prefs, Keys.ALLOW_CONNECTIONS, true, R.string.allow_connections));
        setContentView(layout);
    }

    MaterialSwitch preferenceSwitch(SharedPreferences prefs, String key, boolean byDefault, int label) {
        MaterialSwitch preference = new MaterialSwitch(this);
        preference.setText(label);
        preference.setChecked(prefs.getBoolean(key, byDefault));
        // Each toggle is saved at once with apply, so leaving the screen needs no save step.
        preference.setOnCheckedChangeListener((view, isChecked) -> prefs.edit().putBoolean(key, isChecked).apply());
        return preference;
    }
}
