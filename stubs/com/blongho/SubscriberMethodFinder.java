package com.blongho;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/** The event bus's method finder: subscriber methods by class, and a pool of four find states. */
public final class SubscriberMethodFinder {
    public static final ConcurrentHashMap<Class<?>, List<SubscriberMethod>> METHOD_CACHE = new ConcurrentHashMap<>();
    public static final FindState[] FIND_STATE_POOL = new FindState[4];

    public static final class FindState {
        public final List<SubscriberMethod> subscriberMethods = new ArrayList<>();
        public final HashMap<Class<?>, Object> anyMethodByEventType = new HashMap<>();
        public final HashMap<String, Class<?>> subscriberClassByMethodKey = new HashMap<>();
        public final StringBuilder methodKeyBuilder = new StringBuilder();
        public Class<?> clazz;
        public boolean skipSuperClasses;

        // false when a subclass declared this method already
        public boolean checkAddWithMethodSignature(Method method, Class<?> eventType) {
            methodKeyBuilder.setLength(0);
            String key = methodKeyBuilder.append(method.getName()).append('>').append(eventType.getName()).toString();
            Class<?> declaring = method.getDeclaringClass();
            Class<?> found = subscriberClassByMethodKey.put(key, declaring);
            if (found == null || found.isAssignableFrom(declaring)) {
                return true;
            }
            subscriberClassByMethodKey.put(key, found);
            return false;
        }
    }
}
