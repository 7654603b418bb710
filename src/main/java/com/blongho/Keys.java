/*
 * String constants shared by preference reads and writes, intent extras and the JSON exchanged
 * with the API. Changing a value changes the stored key, so preferences saved under the old name
 * are no longer found.
 */
package com.blongho;

/** Preference keys, intent extras and the API's JSON names. */
public final class Keys {
    // preferences
    public static final String AUTO_CONNECT = "auto_connect";
    public static final String ALLOW_CONNECTIONS = "allow_connections";
    public static final String TERMS_ACCEPTED = "terms_accepted";
    /**
     * ReferrerListener writes the install referrer string under this key.
     */
    public static final String REFERRER = "referrer";
    public static final String TOKEN = "token";
    public static final String USER_ID = "user_id";
    public static final String SERVER_ID = "server_id";
    public static final String NAME = "name";
    public static final String SERVERS_JSON = "servers_json";
    /**
     * GallaTroService writes SystemClock.elapsedRealtime() here once a tunnel is up.
     */
    public static final String CONNECTED_AT = "connected_at";
    public static final String DEFAULT_COUNTRY = "default_country";
    // intent extra: connect on start
    public static final String CONNECT = "connect";
    // JSON names
    public static final String INSTALL_ID = "install_id";
    public static final String PLATFORM = "platform";
    public static final String DATA = "data";
    public static final String SERVERS = "servers";
    public static final String ID = "id";
    public static final String CITY = "city";
    public static final String COUNTRY = "country";
    public static final String ADDRESS = "address";
    public static final String PING = "ping";
    public static final String DEFAULT = "default";
    public static final String SELECT_SHOW = "select_show";
    public static final String SHOW = "show";
    /**
     * A String.format pattern, not a key: code 503 gives "HTTP 503".
     */
    public static final String HTTP_ERROR = "HTTP %d";
}
