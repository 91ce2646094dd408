// Stand-in for Google's transport runtime (com.google.android.datatransport:transport-runtime, not
// served): the executor that runs each task on its delegate and logs a task's failure instead of
// letting it end the worker thread.
package com.google.android.datatransport.runtime;

import android.util.Log;

import java.util.concurrent.Executor;

public class SafeLoggingExecutor implements Executor {
    private final Executor delegate;

    public SafeLoggingExecutor(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable command) {
        delegate.execute(() -> {
            try {
                command.run();
            } catch (Exception e) {
                Log.e("TransportRuntime.Executor", "Background execution failure.", e);
            }
        });
    }
}
