package com.yandex.passport.legacy

import android.util.Log
import com.yandex.passport.api.PassportLogger as LoggingDelegate
import com.yandex.passport.api.PassportLogLevel
import com.yandex.passport.internal.di.DiGraphHolder
import com.yandex.passport.internal.util.ProcessUtil

/**
 * Logger of the Passport SDK. Unless [loggingDelegate] is set,
 * the default delegate is chosen by [isDebuggable].
 */
@java.lang.Deprecated
object PassportLogger {

    private val TAG = PassportLogger::class.java.simpleName

    @JvmStatic
    var loggingDelegate: LoggingDelegate? = null
        /*
         * Sets the user logger.
         */
        set(newDelegate) {
            // Assigned first so the banner below goes through the new delegate; a null delegate
            // falls back to NullLogger.
            field = newDelegate
            // isDebuggable is always false, so every assignment, even of null, emits this banner.
            if (!isDebuggable) {
                // warn that logging is enabled in a release build
                val warning = "=".repeat(20)
                log(Log.ERROR, warning, null)
                log(Log.ERROR, "LOGGER ENABLED IN RELEASE BUILD", null)
                log(Log.ERROR, warning, null)
            }
        }

    /**
     * Throws [ex] in debuggable builds, otherwise reports it to analytics.
     */
    @JvmStatic
    fun logException(ex: Exception) {
        // With isDebuggable always false, this reports to analytics and never throws.
        if (isDebuggable) {
            throw RuntimeException(ex)
        }

        reportToAnalytics(ex)
    }

    @JvmStatic
    fun logRuntimeException(ex: RuntimeException) {
        if (isDebuggable) {
            throw ex
        }

        reportToAnalytics(ex)
    }

    private fun reportToAnalytics(ex: Exception) {
        // the message is built but not logged
        "throwIfDebug: isInPassportProcess=${ProcessUtil.isInPassportProcess()}"
        val isInPassportProcess = ProcessUtil.isInPassportProcess()
        if (isInPassportProcess) {// do not start DI.Component in != Passport process
            // Reporting failures are swallowed so logging an exception never throws itself.
            try {
                val passportDeps = DiGraphHolder.getPassportProcessGlobalComponent()
                val analyticsTrackerWrapper = passportDeps?.analyticsTrackerWrapper
                analyticsTrackerWrapper?.reportException(ex)
            } catch (e: Exception) {
                // ignore
            }
        }
    }

    /**
     * Logs a debug message.
     */
    @JvmStatic
    fun debug(message: String) {
        log(Log.DEBUG, message, null)
    }

    /**
     * Logs a debug message.
     */
    @JvmStatic
    fun debug(message: String, th: Throwable) {
        log(Log.DEBUG, message, th)
    }

    /**
     * Logs an info message.
     */
    @JvmStatic
    fun info(message: String) {
        log(Log.INFO, message, null)
    }

    /**
     * Logs an error message.
     */
    @JvmStatic
    fun error(message: String) {
        log(Log.ERROR, message, null)
    }

    /**
     * Logs an error message.
     */
    @JvmStatic
    fun error(message: String, th: Throwable) {
        log(Log.ERROR, message, th)
    }

    private fun log(priority: Int, message: String, th: Throwable?) {
        // Priorities with no matching PassportLogLevel are dropped silently.
        val level = PassportLogLevel.values().find { it.priority() == priority } ?: return

        val callerTag = getCallerTag()
        if (th == null) {
            delegate.logMessage(level, callerTag, message)
        } else {
            delegate.log(level, callerTag, message, th)
        }
    }

    /**
     * An explicitly set delegate always wins; otherwise the build type picks one.
     */
    private val delegate: LoggingDelegate
        get() = loggingDelegate ?: if (isDebuggable)
            LoggingDelegate.ChecksOnlyLogger
        else
            LoggingDelegate.NullLogger

    @JvmStatic
    val isDebuggable: Boolean
        get() = false

    private fun getCallerTag(): String {
        // isDebuggable is false, so the tag is always "Passport".
        if (isDebuggable) {
            val stackTrace = Thread.currentThread().stackTrace
            // first frame outside this logger that is not a Thread frame
            for (i in 1 until stackTrace.size) {
                val element = stackTrace[i]
                if (element.className != PassportLogger::class.java.name && element.className.indexOf(
                        "java.lang.Thread"
                    ) != 0) {
                    val caller = element.className
                    return "${caller.substringBeforeLast('.')}[${element.lineNumber}]"
                }
            }
        }
        return "Passport"
    }
}
