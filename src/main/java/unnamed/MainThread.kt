/*
 * Exposes the main thread: captures the main looper's thread at init and delegates posting,
 * handler lookup and thread checks to a LooperExecutor.
 */
package unnamed

import android.os.Handler
import android.os.Looper

object MainThread {
    private val mainHandler = Handler(Looper.getMainLooper())
    val mainThread: Thread

    /**
     * Throws when no main looper exists.
     */
    private val mainLooper: Looper = Looper.getMainLooper() ?: throw IllegalStateException("No main looper")

    /**
     * Must stay after the mainLooper initializer, which runs first in declaration order.
     */
    init {
        mainThread = mainLooper.thread
    }

    private var executor = createExecutor()

    private fun createExecutor(): MainExecutor {
        val mainLooper = Looper.getMainLooper()
        return LooperExecutor(mainLooper)
    }

    @JvmStatic
    fun post(runnable: Runnable) {
        executor.post(runnable)
    }

    @JvmStatic
    val handler: Handler?
        get() = executor.getHandler()

    @JvmStatic
    fun getExecutor(): MainExecutor {
        return executor
    }

    @JvmStatic
    fun isMainThread(): Boolean = executor.isMainThread()
}
