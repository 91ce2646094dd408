package com.yandex.passport.api

import android.util.Log

/**
 * Log levels, each standing for an android.util.Log priority.
 */
enum class PassportLogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    ASSERT;

    fun priority(): Int = when (this) {
        VERBOSE -> Log.VERBOSE
        DEBUG -> Log.DEBUG
        INFO -> Log.INFO
        WARN -> Log.WARN
        ERROR -> Log.ERROR
        ASSERT -> Log.ASSERT
    }
}
