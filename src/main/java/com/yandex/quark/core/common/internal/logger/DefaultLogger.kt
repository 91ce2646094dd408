/*
 * Implements Logger against a single configured level, which is Error unless another is passed.
 * Each method only asks that level whether the method's own level is enabled and then returns.
 */
package com.yandex.quark.core.common.internal.logger

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.logger.LogLevel
import com.yandex.quark.logger.Logger

@InternalApi
internal class DefaultLogger(private val logLevel: LogLevel = LogLevel.Error) : Logger {
    override fun error(tag: String, msg: String) {
        logLevel.isEnabled(LogLevel.Error)
    }

    override fun error(tag: String, msg: String, ex: Throwable) {
        logLevel.isEnabled(LogLevel.Error)
    }

    override fun debug(tag: String, msg: String) {
        logLevel.isEnabled(LogLevel.Debug)
    }

    override fun info(tag: String, msg: String) {
        logLevel.isEnabled(LogLevel.Info)
    }

    override fun verbose(tag: String, msg: String) {
        logLevel.isEnabled(LogLevel.Verbose)
    }

    override fun warn(tag: String, msg: String) {
        logLevel.isEnabled(LogLevel.Warning)
    }
}
