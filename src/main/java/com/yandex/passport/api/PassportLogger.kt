/*
 * Logging sink with an enabled check and two entry points, one with a throwable and one without.
 * Both objects here report enabled and write nothing: NullLogger has empty bodies, and
 * ChecksOnlyLogger only evaluates the level, matching it in a when or calling priority and
 * dropping the result.
 */
package com.yandex.passport.api

interface PassportLogger {

    fun isEnabled(): Boolean

    fun log(logLevel: PassportLogLevel, tag: String, message: String, th: Throwable)
    fun logMessage(logLevel: PassportLogLevel, tag: String, message: String)

    object NullLogger : PassportLogger {

        // Always true, so isEnabled reports logging as on even though nothing is written.
        private val ENABLED = true

        override fun isEnabled(): Boolean = ENABLED

        override fun log(
            logLevel: PassportLogLevel,
            tag: String,
            message: String,
            th: Throwable
        ) {
            // empty
        }

        override fun logMessage(logLevel: PassportLogLevel, tag: String, message: String) {
            // empty
        }

    }

    object ChecksOnlyLogger : PassportLogger {

        private val ENABLED = true

        override fun isEnabled(): Boolean = ENABLED

        override fun log(
            logLevel: PassportLogLevel,
            tag: String,
            message: String,
            th: Throwable
        ) {
            // Every level has an empty branch, so the call matches the level and does nothing
            // more.
            when (logLevel) {
                PassportLogLevel.VERBOSE,
                PassportLogLevel.DEBUG,
                PassportLogLevel.INFO,
                PassportLogLevel.WARN,
                PassportLogLevel.ERROR,
                PassportLogLevel.ASSERT -> {
                }
            }
        }

        override fun logMessage(logLevel: PassportLogLevel, tag: String, message: String) {
            // The priority is computed and discarded; nothing is written.
            logLevel.priority()
        }
    }
}
