package com.blongho;

import org.greenrobot.eventbus.EventBusException;

/** A subscription: a the subscriber, b its method, c while active. */
public final class kb1 {
    public final Object a;
    final ib1 b;
    public volatile boolean c = true;

    kb1(Object a, ib1 b) {
        this.a = a;
        this.b = b;
    }

    void d(Object event) {
        if (c) {
            try {
                b.a.invoke(a, event);
            } catch (ReflectiveOperationException e) {
                throw new EventBusException("Could not deliver " + event, e);
            }
        }
    }
}
