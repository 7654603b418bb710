package com.blongho;

/** The code's hidden strings: nothing is decoded here; g gives a stable key for each number. */
public final class tr {
    public static String g(long id) {
        // Lowercase hex, e.g. 255 gives "ff"; negatives give 16 digits.
        return Long.toHexString(id);
    }
}
