package unnamed

import android.os.Handler
import android.os.Looper

object MainThread {
    private val mainHandler = Handler(Looper.getMainLooper())
    val mainThread: Thread

    /**
     * Throws IllegalStateException on first use of MainThread if there is no main looper.
     */
    private val mainLooper: Looper = Looper.getMainLooper() ?: throw IllegalStateException("No main looper")

    init {
        mainThread = mainLooper.thread
    }
}
