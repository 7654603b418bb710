package com.blongho;

import okhttp3.Response;

/** Hands on to OkHttp's Response: m the code, p the body. */
public final class zx0 {
    final Response response;
    public final int m;
    public final by0 p;

    zx0(Response response) {
        this.response = response;
        m = response.code();
        p = new by0(response.body());
    }

    public void close() {
        response.close();
    }
}
