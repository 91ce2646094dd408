/*
 * Logger fake that records every message by level and tag, and exceptions by tag, so tests can
 * inspect what was logged. Each override appends through the put extensions in RecordableLoggerKt
 * rather than writing output.
 */
package com.yandex.quark.contracts.internal.fakes

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.logger.LogLevel
import com.yandex.quark.logger.Logger

@InternalApi
class RecordableLogger : Logger {

    /**
     * Level to tag to messages, in arrival order per tag. All six levels are present from the
     * start so the per-level put finds an inner map to append to.
     */
    val logMap: MutableMap<LogLevel, MutableMap<String, ArrayList<String>>> =
        mutableMapOf(
            LogLevel.Verbose to mutableMapOf(),
            LogLevel.Error to mutableMapOf(),
            LogLevel.Warning to mutableMapOf(),
            LogLevel.Info to mutableMapOf(),
            LogLevel.Debug to mutableMapOf(),
            LogLevel.Fatal to mutableMapOf()
        )

    /**
     * Filled only by the error overload that takes a Throwable, keyed by the same tag as the
     * message.
     */
    val exceptionMap: MutableMap<String, ArrayList<Throwable>> = mutableMapOf()

    override fun error(tag: String, msg: String) {
        // The three-argument put is the extension, appending msg to this tag's list under Error.
        logMap.put(LogLevel.Error, tag, msg)
    }

    override fun error(tag: String, msg: String, ex: Throwable) {
        logMap.put(LogLevel.Error, tag, msg)
        exceptionMap.put(tag, ex)
    }

    override fun debug(tag: String, msg: String) {
        logMap.put(LogLevel.Debug, tag, msg)
    }

    override fun info(tag: String, msg: String) {
        logMap.put(LogLevel.Info, tag, msg)
    }

    override fun verbose(tag: String, msg: String) {
        logMap.put(LogLevel.Verbose, tag, msg)
    }

    override fun warn(tag: String, msg: String) {
        logMap.put(LogLevel.Warning, tag, msg)
    }
}
