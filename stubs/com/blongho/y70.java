package com.blongho;

import okhttp3.HttpUrl;

/** Hands on to OkHttp's HttpUrl; f gives its builder a. */
public final class y70 {
    final HttpUrl url;

    public y70(HttpUrl url) {
        this.url = url;
    }

    public a f() {
        return new a(url.newBuilder());
    }

    public static final class a {
        final HttpUrl.Builder builder;

        a(HttpUrl.Builder builder) {
            this.builder = builder;
        }

        public void a(String segments) {
            builder.addPathSegments(segments);
        }

        public void b(String name, String value) {
            builder.addQueryParameter(name, value);
        }

        public y70 c() {
            return new y70(builder.build());
        }
    }
}
