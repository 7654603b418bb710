package com.blongho;

import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.Method;

/** A subscriber method: a the method, c its event type, d its thread mode. */
public final class ib1 {
    final Method a;
    final Class<?> c;
    final ThreadMode d;

    public ib1(Method a, Class<?> c, ThreadMode d, int priority, boolean sticky) {
        this.a = a;
        this.c = c;
        this.d = d;
    }
}
