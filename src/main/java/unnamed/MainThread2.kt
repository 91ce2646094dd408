package unnamed

import android.os.Handler
import android.os.Looper

object MainThread {
    /**
     * Bound to the main looper once, when the object is first accessed.
     */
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
    @get:oI0
    val handler: Handler?
        get() = executor.getHandler()

    @JvmStatic
    fun getExecutor(): MainExecutor {
        return executor
    }

    @JvmStatic
    val isMainThread: Boolean
        get() = executor.isMainThread()
}
