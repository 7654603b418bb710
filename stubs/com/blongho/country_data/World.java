package com.blongho.country_data;

import com.gallatro.R;

import java.util.Locale;

/** Stand-in for the country-data library: a placeholder flag per country code. */
public final class World {
    public static int getFlagOf(String code) {
        try {
            return R.drawable.class.getField("flag_" + code.toLowerCase(Locale.ROOT)).getInt(null);
        } catch (ReflectiveOperationException e) {
            return R.drawable.flag_unknown;
        }
    }
}
