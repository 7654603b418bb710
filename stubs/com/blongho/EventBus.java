package com.blongho;

import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Logger;

/** A small stand-in for EventBus, whose registration the screen does itself. */
public class EventBus {
    static final EventBus DEFAULT = new EventBus();
    public final HashMap<Class<?>, List<Subscription>> subscriptionsByEventType = new HashMap<>();
    public final HashMap<Object, List<Class<?>>> typesBySubscriber = new HashMap<>();
    public final Logger logger = Logger.getLogger("EventBus");

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void subscribe(Object subscriber, SubscriberMethod method) {
        // Duplicates are kept and priority is ignored here; EventBus throws on a repeated
        // registration and sorts by priority.
        subscriptionsByEventType.computeIfAbsent(method.eventType, type -> new ArrayList<>()).add(new Subscription(subscriber, method));
        typesBySubscriber.computeIfAbsent(subscriber, key -> new ArrayList<>()).add(method.eventType);
    }

    // MAIN methods run on the main thread
    public void post(Object event) {
        List<Subscription> subscriptions;
        synchronized (this) {
            // Only the exact event class is matched here; EventBus by default also matches
            // superclasses and interfaces.
            subscriptions = new ArrayList<>(subscriptionsByEventType.getOrDefault(event.getClass(), new ArrayList<>()));
        }
        for (Subscription subscription : subscriptions) {
            if (subscription.subscriberMethod.threadMode == ThreadMode.MAIN && Looper.myLooper() != Looper.getMainLooper()) {
                new Handler(Looper.getMainLooper()).post(() -> subscription.invoke(event));
            } else {
                subscription.invoke(event);
            }
        }
    }
}
