package com.yandex.passport.common.logger

import android.util.Log

/**
 * The SDK's log levels, each with the android.util.Log priority it writes at.
 */
enum class LogLevel(val priority: Int) {
    VERBOSE(Log.VERBOSE),
    DEBUG(Log.DEBUG),
    INFO(Log.INFO),
    WARN(Log.WARN),
    ERROR(Log.ERROR),
    ASSERT(Log.ASSERT)
}
