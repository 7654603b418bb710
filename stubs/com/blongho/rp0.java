package com.blongho;

import okhttp3.OkHttpClient;

/** OkHttp's client. */
public class rp0 extends OkHttpClient {
}
