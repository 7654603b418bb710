package com.blongho;

/** Preference keys, intent extras and the API's JSON names. */
public final class Keys {
    // preferences
    public static final String A = "auto_connect";
    public static final String k = "allow_connections";
    public static final String j = "terms_accepted";
    public static final String y = "referrer";
    public static final String d = "token";
    public static final String e = "user_id";
    public static final String f = "server_id";
    public static final String E0 = "name";
    public static final String g = "servers_json";
    public static final String i = "connected_at";
    public static final String m = "default_country";
    // intent extra: connect on start
    public static final String O0 = "connect";
    // JSON names
    public static final String H = "install_id";
    public static final String m0 = "platform";
    public static final String n0 = "data";
    public static final String G0 = "servers";
    public static final String C0 = "id";
    public static final String D0 = "city";
    public static final String F0 = "country";
    public static final String y0 = "address";
    public static final String H0 = "ping";
    public static final String I0 = "default";
    public static final String J0 = "select_show";
    public static final String K0 = "show";
    public static final String c1 = "HTTP %d";
}
