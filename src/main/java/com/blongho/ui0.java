package com.blongho;

import com.gallatro.MainActivity;

import org.json.JSONObject;

import java.io.IOException;

/** The registration answer: stores the token and user id, then asks for the server list. */
public final class ui0 implements tf {
    final MainActivity activity;

    public ui0(MainActivity activity) {
        this.activity = activity;
    }

    public void a(IOException e) {
        g5.a(activity.prefs.c(), String.valueOf(e.getMessage()));
    }

    public void b(zx0 response) {
        try (by0 body = response.p) {
            if (response.m != 200) {
                throw new IOException(String.format(vz0.c1, response.m));
            }
            JSONObject answer = new JSONObject(body.G());
            activity.prefs.a.edit().putString(vz0.d, answer.getString(vz0.d))
                    .putString(vz0.e, answer.getString(vz0.e)).apply();
        } catch (Exception e) {
            a(new IOException(e));
            return;
        }
        activity.getServers();
    }
}
