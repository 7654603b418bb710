package com.blongho;

import com.gallatro.MainActivity;

/** Retry after a server error event. */
public final class ni0 extends ci0 {
    public ni0(MainActivity activity) {
        super(activity);
    }
}
