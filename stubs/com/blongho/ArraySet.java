package com.blongho;

/** Hands on to AndroidX's ArraySet. */
public class ArraySet<E> {
    final androidx.collection.ArraySet<E> s = new androidx.collection.ArraySet<>();

    public final class ElementIterator extends IndexBasedArrayIterator {
        public ElementIterator() {
            super(s.iterator());
        }
    }
}
