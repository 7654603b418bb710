package com.blongho;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** App-store stand-in, the update manager: no store here, so no update unless a test sets one. */
public final class AppUpdateManager {
    public static boolean available;

    public Task checkForUpdate() {
        Task task = new Task();
        task.result = available;
        return task;
    }

    // its answer comes back under requestCode
    public void startUpdateFlowForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())), requestCode);
    }

    // an accepted update is reported downloaded at once
    public void registerListener(Runnable listener) {
        if (available) {
            TaskExecutors.MAIN_THREAD.execute(listener);
        }
    }

    public void completeUpdate() {
        available = false;
    }
}
