package com.blongho;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** Hands on to OkHttp's Call: e enqueues it. */
public final class aw0 {
    final Call call;

    public aw0(rp0 client, cx0 request, boolean forWebSocket) {
        call = client.newCall(request.request);
    }

    public void e(tf callback) {
        call.enqueue(new Callback() {
            public void onFailure(Call call, IOException e) {
                callback.a(e);
            }

            public void onResponse(Call call, Response response) throws IOException {
                callback.b(new zx0(response));
            }
        });
    }
}
