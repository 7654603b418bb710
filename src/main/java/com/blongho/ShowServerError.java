/*
 * Runnable that shows the server error dialog through the static
 * MainActivity.showServerErrorDialog.
 */
package com.blongho;

import com.gallatro.MainActivity;

public final class ShowServerError implements Runnable {
    final MainActivity activity;

    public ShowServerError(int kind, MainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        MainActivity.showServerErrorDialog(activity);
    }
}
