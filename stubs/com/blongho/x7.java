package com.blongho;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * App-store stand-in for the update manager. No store answers here, so no update is offered
 * unless a test's own call sets {@link #available}.
 */
public final class x7 {
    public static boolean available;

    /** The update check, as a task whose result says whether an update is available. */
    public ml2 d() {
        ml2 task = new ml2();
        task.result = available;
        return task;
    }

    /** Starts the store's update flow; its answer comes back to the activity under requestCode. */
    public void c(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())), requestCode);
    }

    /** Registers the install-state listener; an accepted update is reported downloaded at once. */
    public void e(Runnable listener) {
        if (available) {
            fd1.a.execute(listener);
        }
    }

    /** Installs the downloaded update. */
    public void a() {
        available = false;
    }
}
