package com.blongho;

import android.app.Activity;

public final class ai0 extends uh0 {
    public ai0(Activity activity) {
        super(activity);
    }
}
