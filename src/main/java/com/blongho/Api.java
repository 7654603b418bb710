package com.blongho;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

/** The API client: a() the base address from the "api" setting, b the JSON type, a_4 the shared client. */
public final class Api {
    public static final MediaType b = MediaType.get("application/json; charset=utf-8");
    public static final OkHttpClient a_4 = new OkHttpClient();

    public static HttpUrl a() {
        return HttpUrl.get(System.getProperty("api", "http://localhost:8765/"));
    }
}
