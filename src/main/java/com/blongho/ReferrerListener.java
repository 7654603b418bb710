/*
 * Handles the referrer client's setup result. Only the OK code leads to a read, and the string
 * read goes into the REFERRER preference of the activity's Prefs.
 */
package com.blongho;

import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.gallatro.MainActivity;

/** The install referrer's answer: stored when there is one; the connection ends on every answer. */
public final class ReferrerListener implements InstallReferrerStateListener {
    final MainActivity activity;
    final InstallReferrerClient client;

    public ReferrerListener(MainActivity activity, InstallReferrerClient client) {
        this.activity = activity;
        this.client = client;
    }

    public void onInstallReferrerSetupFinished(int responseCode) {
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            try {
                // getInstallReferrer is a remote call that can throw RemoteException; a failed
                // read leaves any earlier stored value in place.
                String referrer = client.getInstallReferrer().getInstallReferrer();
                activity.prefs.shared.edit().putString(Keys.REFERRER, referrer).apply();
            } catch (RemoteException ignored) {
            }
        }
        // Placed after the try, so the binding is released even when the read fails.
        client.endConnection();
    }

    public void onInstallReferrerServiceDisconnected() {
    }
}
