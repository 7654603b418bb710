package com.blongho;

import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The event bus: a subscriptions by event type, b_3 event types by subscriber; c posts an event. */
public class yw {
    static final yw DEFAULT = new yw();
    public final HashMap<Class<?>, List<kb1>> a = new HashMap<>();
    public final HashMap<Object, List<Class<?>>> b_3 = new HashMap<>();
    public final p p = new p();

    public static yw b() {
        return DEFAULT;
    }

    public void i(Object subscriber, ib1 method) {
        a.computeIfAbsent(method.c, type -> new ArrayList<>()).add(new kb1(subscriber, method));
        b_3.computeIfAbsent(subscriber, key -> new ArrayList<>()).add(method.c);
    }

    // posts; MAIN methods run on the main thread
    public void c(Object event) {
        List<kb1> subscriptions;
        synchronized (this) {
            subscriptions = new ArrayList<>(a.getOrDefault(event.getClass(), new ArrayList<>()));
        }
        for (kb1 subscription : subscriptions) {
            if (subscription.b.d == ThreadMode.MAIN && Looper.myLooper() != Looper.getMainLooper()) {
                new Handler(Looper.getMainLooper()).post(() -> subscription.d(event));
            } else {
                subscription.d(event);
            }
        }
    }
}
