/*
 * OkHttp callback for the registration request. Network errors, non-200 codes and bad JSON all end
 * in an error report under the install id.
 */
package com.blongho;

import com.gallatro.MainActivity;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** The registration answer: stores the token and user id, then asks for the server list. */
public final class RegisterCallback implements Callback {
    final MainActivity activity;

    public RegisterCallback(MainActivity activity) {
        this.activity = activity;
    }

    public void onFailure(Call call, IOException e) {
        // String.valueOf turns a null exception message into "null" instead of failing.
        ErrorReport.send(activity.prefs.installId(), String.valueOf(e.getMessage()));
    }

    public void onResponse(Call call, Response response) {
        // try-with-resources closes the body on every path, including the thrown status error.
        try (ResponseBody body = response.body()) {
            if (response.code() != 200) {
                throw new IOException(String.format(Keys.HTTP_ERROR, response.code()));
            }
            JSONObject answer = new JSONObject(body.string());
            activity.prefs.shared.edit().putString(Keys.TOKEN, answer.getString(Keys.TOKEN))
                    .putString(Keys.USER_ID, answer.getString(Keys.USER_ID)).apply();
        } catch (Exception e) {
            onFailure(call, new IOException(e));
            // Returning here skips getServers, so a failed registration never asks for the list.
            return;
        }
        activity.getServers();
    }
}
