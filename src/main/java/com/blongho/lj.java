package com.blongho;

import com.gallatro.MainActivity;

/** Shows the server-error dialog after a failed request. */
public final class lj extends ri0 {
    public lj(int kind, MainActivity activity) {
        super(kind, activity);
    }
}
