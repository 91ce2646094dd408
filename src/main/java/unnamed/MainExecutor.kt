package unnamed

import android.os.Handler

/** Runs work on the main thread. */
interface MainExecutor {
    fun post(runnable: Runnable)

    fun getHandler(): Handler?

    fun isMainThread(): Boolean
}
