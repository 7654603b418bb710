package com.blongho;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

/** Hands on to ContextCompat. */
public final class gm {
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static final class c {
        public static int a(Context context, int id) {
            return ContextCompat.getColor(context, id);
        }
    }

    public static final class e {
        public static void b(Context context, Intent intent) {
            ContextCompat.startForegroundService(context, intent);
        }
    }
}
