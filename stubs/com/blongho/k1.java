package com.blongho;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;

/** The start-activity-for-result contract. */
public class k1 extends ActivityResultContract<Intent, ActivityResult> {
    public Intent createIntent(Context context, Intent input) {
        return input;
    }

    public ActivityResult parseResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }
}
