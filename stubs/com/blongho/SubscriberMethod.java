package com.blongho;

import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.Method;

/** An event bus subscriber method. */
public final class SubscriberMethod {
    final Method method;
    final Class<?> eventType;
    final ThreadMode threadMode;

    /**
     * priority and sticky are ignored in this stub, while EventBus keeps them for delivery order
     * and sticky events.
     */
    public SubscriberMethod(Method method, Class<?> eventType, ThreadMode threadMode, int priority, boolean sticky) {
        this.method = method;
        this.eventType = eventType;
        this.threadMode = threadMode;
    }
}
