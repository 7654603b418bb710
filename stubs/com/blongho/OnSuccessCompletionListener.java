package com.blongho;

import java.util.function.Consumer;

/** App-store stand-in: a task listener run on an executor. */
public final class OnSuccessCompletionListener {
    final MainThreadExecutor executor;
    final Consumer<Boolean> listener;

    public OnSuccessCompletionListener(MainThreadExecutor executor, Consumer<Boolean> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    void onComplete(boolean result) {
        executor.execute(() -> listener.accept(result));
    }
}
