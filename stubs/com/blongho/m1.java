package com.blongho;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

/** Hands on to ActivityResultLauncher: x launches. */
public final class m1 {
    final ActivityResultLauncher<Intent> l;

    m1(ActivityResultLauncher<Intent> l) {
        this.l = l;
    }

    public void x(Intent intent) {
        l.launch(intent);
    }
}
