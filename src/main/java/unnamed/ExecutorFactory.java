/*
 * Each call starts a new pool whose single worker runs submitted tasks one at a time, in order.
 */
package unnamed;

import android.annotation.SuppressLint;

import com.google.android.datatransport.runtime.SafeLoggingExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

// Creates a wrapped single-thread Executor for background work.
abstract class ExecutorFactory {
    /**
     * Silences the lint check on direct thread-pool creation.
     */
    @SuppressLint({"ThreadPoolCreation"})
    static Executor createSingleThread() {
        return new SafeLoggingExecutor(Executors.newSingleThreadExecutor());
    }
}
