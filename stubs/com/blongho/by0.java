package com.blongho;

import java.io.IOException;
import java.io.UncheckedIOException;

import okhttp3.ResponseBody;

/** Hands on to OkHttp's ResponseBody: G reads it as text. */
public final class by0 implements AutoCloseable {
    final ResponseBody body;

    by0(ResponseBody body) {
        this.body = body;
    }

    public String G() {
        try {
            return body.string();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void close() {
        body.close();
    }
}
