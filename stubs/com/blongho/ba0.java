package com.blongho;

import java.util.Iterator;

/** An iterator over an AndroidX collection. */
public class ba0 implements Iterator<Object> {
    final Iterator<?> i;

    ba0(Iterator<?> i) {
        this.i = i;
    }

    public boolean hasNext() {
        return i.hasNext();
    }

    public Object next() {
        return i.next();
    }
}
