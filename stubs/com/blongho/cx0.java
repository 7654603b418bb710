package com.blongho;

import okhttp3.Request;

/** Hands on to OkHttp's Request; a is its builder. */
public final class cx0 {
    final Request request;

    cx0(Request request) {
        this.request = request;
    }

    public static final class a {
        public y70 a;
        dx0 body;

        public void d(dx0 body) {
            this.body = body;
        }

        public cx0 a() {
            Request.Builder builder = new Request.Builder().url(a.url);
            if (body != null) {
                builder.post(body.body);
            }
            return new cx0(builder.build());
        }
    }
}
