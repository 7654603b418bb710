package com.blongho;

/** A VPN server: e id, d name, c city, b country code, l address, k ping, i default, j shown in the list. */
public final class Server {
    public final String e, d, c, b, l;
    public final int k;
    public final boolean i, j;

    public Server(String e, String d, String c, String b, String l, int k, boolean i, boolean j) {
        this.e = e;
        this.d = d;
        this.c = c;
        this.b = b;
        this.l = l;
        this.k = k;
        this.i = i;
        this.j = j;
    }
}
