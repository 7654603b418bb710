package com.blongho;

/** A VPN server; country is its country code, show whether the list shows it. */
public final class Server {
    /**
     * AppDB stores these in this order as columns, the two booleans as 0 or 1.
     */
    public final String id, name, city, country, address;
    public final int ping;
    public final boolean isDefault, show;

    public Server(String id, String name, String city, String country, String address, int ping, boolean isDefault, boolean show) {
        this.id = id;
        this.name = name;
        this.city = city;
        this.country = country;
        this.address = address;
        this.ping = ping;
        this.isDefault = isDefault;
        this.show = show;
    }
}
