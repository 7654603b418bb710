package com.blongho;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** Hands on to OkHttp: k makes a request body from text. */
public final class l1 {
    public static dx0 k(String content, MediaType type) {
        return new dx0(RequestBody.create(content, type));
    }
}
