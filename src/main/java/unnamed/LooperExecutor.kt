package unnamed

import android.os.Handler
import android.os.Looper

/** A MainExecutor on one looper: work is posted to its handler. */
class LooperExecutor(private val looper: Looper) : MainExecutor {
    private val handler = Handler(looper)

    override fun post(runnable: Runnable) {
        handler.post(runnable)
    }

    override fun getHandler(): Handler = handler

    override fun isMainThread(): Boolean = Looper.myLooper() === looper
}
