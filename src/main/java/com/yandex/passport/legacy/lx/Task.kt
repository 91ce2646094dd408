package com.yandex.passport.legacy.lx

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * One piece of background work: [subscribe] runs it on the SDK's worker threads and delivers its
 * value or its failure on the main thread, unless the returned [Canceller] was cancelled first.
 */
class Task<T>(private val work: Callable<T>) {

    fun subscribe(onResult: (T) -> Unit, onError: (Throwable) -> Unit): Canceller {
        val handle = Handle()
        handle.future = executor.submit {
            val outcome = runCatching { work.call() }
            mainHandler.post {
                if (handle.cancelled) return@post
                outcome.fold(onResult, onError)
            }
        }
        return handle
    }

    private class Handle : Canceller {
        @Volatile
        var cancelled = false
        var future: Future<*>? = null

        override fun cancel() {
            cancelled = true
            future?.cancel(true)
        }
    }

    companion object {
        /** Runs [work] on the worker threads at once; a failure is thrown on the main thread. */
        @JvmStatic
        fun executeAsync(work: Runnable): Canceller = Task<Unit> { work.run() }.subscribe({}, { throw it })

        private val executor: ExecutorService = Executors.newCachedThreadPool { runnable ->
            Thread(runnable, "passport-lx").apply { isDaemon = true }
        }
        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    }
}
