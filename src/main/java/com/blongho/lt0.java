package com.blongho;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** The app's preferences: a() the chosen server, b() the registration token, c() the install id. */
public final class lt0 {
    public final SharedPreferences a;

    public lt0(Context context) {
        a = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    public String a() {
        return a.getString(vz0.f, "");
    }

    public String b() {
        return a.getString(vz0.d, "");
    }

    /** Made once and kept. */
    public String c() {
        String id = a.getString(vz0.H, "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            a.edit().putString(vz0.H, id).apply();
        }
        return id;
    }
}
