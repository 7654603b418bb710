package com.blongho;

import com.gallatro.MainActivity;

public final class ni0 extends ci0 {
    public ni0(MainActivity activity) {
        super(activity);
    }
}
