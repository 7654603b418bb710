package com.blongho;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/** The event bus's method finder: a subscriber methods by class, b a pool of four find states. */
public final class jb1 {
    public static final ConcurrentHashMap<Class<?>, List<ib1>> a = new ConcurrentHashMap<>();
    public static final a[] b = new a[4];

    /** A find state. */
    public static final class a {
        public final List<ib1> a = new ArrayList<>();
        public final HashMap<Class<?>, Object> b = new HashMap<>();
        public final HashMap<String, Class<?>> c = new HashMap<>();
        public final StringBuilder d = new StringBuilder();
        public Class<?> e;
        public boolean f;

        // false when a subclass declared this method already
        public boolean a(Method method, Class<?> eventType) {
            d.setLength(0);
            String key = d.append(method.getName()).append('>').append(eventType.getName()).toString();
            Class<?> declaring = method.getDeclaringClass();
            Class<?> found = c.put(key, declaring);
            if (found == null || found.isAssignableFrom(declaring)) {
                return true;
            }
            c.put(key, found);
            return false;
        }
    }
}
