package com.blongho;

import java.util.ArrayList;

/** App-store stand-in: a task; b queues listeners, b() hands them the result. */
public final class ml2 {
    public final q b = new q();
    boolean result;

    public void b() {
        for (t82 listener : b) {
            listener.a(result);
        }
    }

    public static final class q extends ArrayList<t82> {
        public void a(t82 listener) {
            add(listener);
        }
    }
}
