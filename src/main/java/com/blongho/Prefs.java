package com.blongho;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** The app's preferences: a() the chosen server, b() the registration token, c() the install id. */
public final class Prefs {
    public final SharedPreferences a;

    public Prefs(Context context) {
        a = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    public String a() {
        return a.getString(Keys.SERVER_ID, "");
    }

    public String b() {
        return a.getString(Keys.TOKEN, "");
    }

    /** Made once and kept. */
    public String c() {
        String id = a.getString(Keys.INSTALL_ID, "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            a.edit().putString(Keys.INSTALL_ID, id).apply();
        }
        return id;
    }
}
