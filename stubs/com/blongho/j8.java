package com.blongho;

import androidx.collection.ArraySet;

/** Hands on to AndroidX's ArraySet; a is its iterator. */
public class j8<E> {
    final ArraySet<E> s = new ArraySet<>();

    public final class a extends ba0 {
        public a() {
            super(s.iterator());
        }
    }
}
