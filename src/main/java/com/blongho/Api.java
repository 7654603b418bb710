package com.blongho;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

/** The API client: the base address comes from the "api" setting. */
public final class Api {
    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    public static final OkHttpClient client = new OkHttpClient();

    public static HttpUrl url() {
        // Read on every call, so setting the "api" property before the first request changes the
        // target.
        return HttpUrl.get(System.getProperty("api", "http://localhost:8765/"));
    }
}
