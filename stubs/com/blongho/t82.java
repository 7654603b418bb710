package com.blongho;

import java.util.function.Consumer;

/** App-store stand-in: a task listener run on an executor. */
public final class t82 {
    final zj2 executor;
    final Consumer<Boolean> listener;

    public t82(zj2 executor, Consumer<Boolean> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    void a(boolean result) {
        executor.execute(() -> listener.accept(result));
    }
}
