package com.blongho;

import org.greenrobot.eventbus.EventBusException;

/** An event bus subscription, delivered to while active. */
public final class Subscription {
    public final Object subscriber;
    final SubscriberMethod subscriberMethod;
    public volatile boolean active = true;

    Subscription(Object subscriber, SubscriberMethod subscriberMethod) {
        this.subscriber = subscriber;
        this.subscriberMethod = subscriberMethod;
    }

    void invoke(Object event) {
        if (active) {
            try {
                subscriberMethod.method.invoke(subscriber, event);
            } catch (ReflectiveOperationException e) {
                throw new EventBusException("Could not deliver " + event, e);
            }
        }
    }
}
