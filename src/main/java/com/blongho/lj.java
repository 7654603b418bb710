package com.blongho;

import com.gallatro.MainActivity;

public final class lj extends ri0 {
    public lj(int kind, MainActivity activity) {
        super(kind, activity);
    }
}
