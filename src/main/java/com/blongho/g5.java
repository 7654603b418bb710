package com.blongho;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/** Error reports to the API. */
public final class g5 {
    /** Sends the report in the background; its answer is not waited for. */
    public static void a(String installId, String message) {
        JSONObject object = new JSONObject();
        try {
            object.put(vz0.H, installId);
            object.put("message", message);
        } catch (JSONException ignored) {
        }
        y70.a urlBuilder = h5.a().f();
        urlBuilder.a("report");
        cx0.a requestBuilder = new cx0.a();
        requestBuilder.a = urlBuilder.c();
        requestBuilder.d(l1.k(object.toString(), h5.b));
        new aw0(h5.a_4, requestBuilder.a(), false).e(new tf() {
            public void a(IOException e) {
            }

            public void b(zx0 response) {
                response.close();
            }
        });
    }
}
