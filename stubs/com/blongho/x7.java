package com.blongho;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** App-store stand-in, the update manager: no store here, so no update unless a test sets one. */
public final class x7 {
    public static boolean available;

    // the update check
    public ml2 d() {
        ml2 task = new ml2();
        task.result = available;
        return task;
    }

    // the store's update flow; its answer comes back under requestCode
    public void c(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())), requestCode);
    }

    // an accepted update is reported downloaded at once
    public void e(Runnable listener) {
        if (available) {
            fd1.a.execute(listener);
        }
    }

    // installs the downloaded update
    public void a() {
        available = false;
    }
}
