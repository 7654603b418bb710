package com.blongho;

import com.gallatro.MainActivity;
import com.gallatro.R;

/** A downloaded update is ready: offers the restart that installs it. */
public final class mi0 implements Runnable {
    final MainActivity activity;

    public mi0(MainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        tj0 dialog = new tj0(activity, 0);
        dialog.a.f = activity.getString(R.string.update_ready);
        dialog.d(activity.getString(R.string.restart), (d, which) -> {
            wi1.a().a.a();
            activity.recreate();
        });
        dialog.b();
    }
}
