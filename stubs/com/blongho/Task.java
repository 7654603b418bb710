package com.blongho;

import java.util.ArrayList;

/** App-store stand-in: a task; its listeners are handed the result. */
public final class Task {
    public final ArrayList<OnSuccessCompletionListener> listenerQueue = new ArrayList<>();
    boolean result;

    public void flushIfComplete() {
        for (OnSuccessCompletionListener listener : listenerQueue) {
            listener.onComplete(result);
        }
    }
}
