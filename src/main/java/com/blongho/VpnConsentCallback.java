/*
 * Handles the result of the VPN consent screen: RESULT_OK goes to connectIfAllowed, and any other
 * code, a cancel included, resets the shown state.
 */
package com.blongho;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.gallatro.MainActivity;

/** The VPN consent result: OK connects, anything else leaves the VPN disconnected. */
public final class VpnConsentCallback implements ActivityResultCallback<ActivityResult> {
    final MainActivity activity;

    public VpnConsentCallback(int kind, MainActivity activity) {
        this.activity = activity;
    }

    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            activity.connectIfAllowed();
        } else {
            // Only the activity's display is set to DISCONNECTED; VpnManager's state is left
            // unchanged.
            activity.updateConnectionState(VpnState.DISCONNECTED);
        }
    }
}
