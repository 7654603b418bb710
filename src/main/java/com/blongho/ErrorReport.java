/*
 * Posts a JSON object holding the install id and a message to the API's report path,
 * asynchronously through the shared OkHttp client.
 */
package com.blongho;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Error reports to the API. */
public final class ErrorReport {
    /** Sends the report in the background; its answer is not waited for. */
    public static void send(String installId, String message) {
        JSONObject object = new JSONObject();
        // A failed put leaves that field out, and the report is still sent.
        try {
            object.put(Keys.INSTALL_ID, installId);
            object.put("message", message);
        } catch (JSONException ignored) {
        }
        HttpUrl.Builder urlBuilder = Api.url().newBuilder();
        // addPathSegments appends to the base path, so a base path of / becomes /report.
        urlBuilder.addPathSegments("report");
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(urlBuilder.build());
        requestBuilder.post(RequestBody.create(object.toString(), Api.JSON));
        Api.client.newCall(requestBuilder.build()).enqueue(new Callback() {
            public void onFailure(Call call, IOException e) {
            }

            public void onResponse(Call call, Response response) {
                // Closing the response releases its connection; the status code is never checked,
                // and a failed send is dropped without a retry.
                response.close();
            }
        });
    }
}
