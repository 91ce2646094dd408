/*
 * Sends each Kable log call to the android.util.Log method of the same level, with the message and
 * throwable passed through unchanged. It keeps no state and does no filtering of its own.
 */
package unnamed

import android.util.Log
import com.juul.kable.logs.LogEngine

/** Kable's log lines to the Android log. */
object BleLogEngine : LogEngine {
    override fun verbose(throwable: Throwable?, tag: String, message: String) { Log.v(tag, message, throwable) }
    override fun debug(throwable: Throwable?, tag: String, message: String) { Log.d(tag, message, throwable) }
    override fun info(throwable: Throwable?, tag: String, message: String) { Log.i(tag, message, throwable) }
    override fun warn(throwable: Throwable?, tag: String, message: String) { Log.w(tag, message, throwable) }
    override fun error(throwable: Throwable?, tag: String, message: String) { Log.e(tag, message, throwable) }
    /**
     * Kable's assert level goes to Log.wtf, which may, depending on system configuration, also
     * report the error or end the process.
     */
    override fun assert(throwable: Throwable?, tag: String, message: String) { Log.wtf(tag, message, throwable) }
}
