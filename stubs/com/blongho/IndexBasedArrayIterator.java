/*
 * remove() is not overridden, so in this stub it throws UnsupportedOperationException, unlike
 * AndroidX's IndexBasedArrayIterator, which removes the last returned element.
 */
package com.blongho;

import java.util.Iterator;

/** An iterator over an AndroidX collection. */
public class IndexBasedArrayIterator implements Iterator<Object> {
    final Iterator<?> i;

    IndexBasedArrayIterator(Iterator<?> i) {
        this.i = i;
    }

    public boolean hasNext() {
        return i.hasNext();
    }

    public Object next() {
        return i.next();
    }
}
