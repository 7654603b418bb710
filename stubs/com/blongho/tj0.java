package com.blongho;

import android.content.Context;

/** The app's alert dialog builder. */
public class tj0 extends androidx.appcompat.app.b.a {
    public tj0(Context context, int theme) {
        super(context, theme);
    }
}
