/*
 * Answers a Flutter MethodChannel result once, on the main thread, and exposes a shared pool of
 * eight threads for background work.
 */
package unnamed

import io.flutter.plugin.common.MethodChannel

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

abstract class ResultReplier(
        private var result: MethodChannel.Result?
    ) {
        private var replied = false

        fun reply(result: Any?) {
            // Returns early after the first reply, so the result receives at most one success
            // call.
            if (replied) return

            replied = true

            val resultToReply = this.result
            // The field is cleared immediately, and the posted task answers through its own local
            // copy.
            this.result = null

            // Posting to the main looper delivers the success call on the platform thread whatever
            // thread reply runs on.
            mainHandler.post {
                resultToReply?.success(result)
            }
        }

        companion object {
            private val mainHandler = Handler(Looper.getMainLooper())

            private val executor: ExecutorService = Executors.newFixedThreadPool(8)

            fun getExecutor(): ExecutorService {
                return executor
            }
        }
    }
