package com.yandex.passport.common.logger

import android.util.Log

/**
 * The SDK's log: writes to android.util.Log under the "Passport" tag unless a tag is given.
 * Callers check isEnabled() before building costly messages.
 */
object Logger {
    private const val TAG = "Passport"

    @Volatile
    var enabled: Boolean = true

    val isEnabled: Boolean
        @JvmName("enabledValue") get() = enabled

    fun isEnabled(): Boolean = enabled

    fun log(level: LogLevel, tag: String? = null, message: String, throwable: Throwable? = null) {
        if (!enabled) return
        val text = if (throwable != null) message + "\n" + Log.getStackTraceString(throwable) else message
        Log.println(level.priority, tag ?: TAG, text)
    }

    fun log(message: String) = log(LogLevel.DEBUG, null, message)

    fun log(message: String, throwable: Throwable) = log(LogLevel.DEBUG, null, message, throwable)

    fun logThrowable(level: LogLevel, tag: String?, message: String, throwable: Throwable) =
        log(level, tag, message, throwable)
}
