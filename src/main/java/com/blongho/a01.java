package com.blongho;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.gallatro.MainActivity;

/** The VPN consent result: OK connects, anything else leaves the VPN disconnected. */
public final class a01 implements ActivityResultCallback<ActivityResult> {
    final MainActivity activity;

    public a01(int kind, MainActivity activity) {
        this.activity = activity;
    }

    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            activity.connectIfAllowed();
        } else {
            activity.updateConnectionState(cn1.DISCONNECTED);
        }
    }
}
