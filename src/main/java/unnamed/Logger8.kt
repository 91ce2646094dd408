/*
 * Defines an instance logging interface and, in its companion, static wrappers over
 * android.util.Log. Each companion method checks the enabled flag and, if it is set, logs at its
 * own level; once set, nothing clears the flag. Several methods are aliases: d forwards to log,
 * and warning and w forward to warn.
 */
package unnamed

public interface Logger {
    
    /**
     * When callers omit the tag, implementations receive "Mob"; because tag comes first, a caller
     * that skips it must pass message by name.
     */
    public fun log(tag: String = "Mob", message: String)
    
    public fun logError(tag: String, message: String, e: Throwable)

    /**
     * The SDK-wide log the messaging and payment code call statically: silent until enable().
     */
    companion object {
        // Volatile so that an enable() call on one thread is seen by logging calls on other
        // threads without locking.
        @Volatile
        private var enabled = false

        fun isEnabled(): Boolean = enabled

        fun enable() {
            enabled = true
        }

        // Logs at debug level; when e is null, only the message is written.
        fun log(tag: String, message: String, e: Throwable? = null) {
            if (enabled) android.util.Log.d(tag, message, e)
        }

        fun d(tag: String, message: String, e: Throwable? = null) = log(tag, message, e)

        // Uses the fixed tag "Logger"; error(message) does the same at error level.
        fun warn(message: String) {
            if (enabled) android.util.Log.w("Logger", message)
        }

        fun warn(tag: String, message: String) {
            if (enabled) android.util.Log.w(tag, message)
        }

        fun warning(tag: String, message: String) = warn(tag, message)

        fun w(tag: String, message: String) = warn(tag, message)

        fun info(tag: String, message: String) {
            if (enabled) android.util.Log.i(tag, message)
        }

        fun logError(tag: String, message: String, e: Throwable) {
            if (enabled) android.util.Log.e(tag, message, e)
        }

        fun debug(tag: String, message: String) {
            if (enabled) android.util.Log.d(tag, message)
        }

        fun verbose(tag: String, message: String) {
            if (enabled) android.util.Log.v(tag, message)
        }

        fun error(message: String) {
            if (enabled) android.util.Log.e("Logger", message)
        }

        fun error(tag: String, message: String) {
            if (enabled) android.util.Log.e(tag, message)
        }
    }
}
