package com.blongho;

import okhttp3.RequestBody;

/** Hands on to OkHttp's RequestBody. */
public final class dx0 {
    final RequestBody body;

    dx0(RequestBody body) {
        this.body = body;
    }
}
