/*
 * Wraps the private "prefs" SharedPreferences file; its string getters return an empty string for
 * a key that was never stored.
 */
package com.blongho;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** The app's preferences. */
public final class Prefs {
    public final SharedPreferences shared;

    public Prefs(Context context) {
        shared = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    public String serverId() {
        return shared.getString(Keys.SERVER_ID, "");
    }

    public String token() {
        return shared.getString(Keys.TOKEN, "");
    }

    /** Made once and kept. */
    public String installId() {
        String id = shared.getString(Keys.INSTALL_ID, "");
        // The first call makes a random UUID and stores it; apply updates the in-memory copy at
        // once, so every later call returns the same id.
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            shared.edit().putString(Keys.INSTALL_ID, id).apply();
        }
        return id;
    }
}
