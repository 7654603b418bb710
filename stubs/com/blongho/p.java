package com.blongho;

import java.util.logging.Level;
import java.util.logging.Logger;

/** String joining, and the event bus's log. */
public class p {
    public static String a(String first, String second) {
        return first + second;
    }

    public void a(Level level, String message) {
        Logger.getLogger("yw").log(level, message);
    }
}
