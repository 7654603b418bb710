package com.blongho;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** An executor on the main thread. */
public final class MainThreadExecutor implements Executor {
    final Handler handler = new Handler(Looper.getMainLooper());

    public void execute(Runnable command) {
        handler.post(command);
    }
}
