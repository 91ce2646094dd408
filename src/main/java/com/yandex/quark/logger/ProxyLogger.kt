/*
 * Passes every logging call to a replaceable target logger, so callers can hold one logger before
 * the real one is chosen. Until setLogger runs, the target is a NullLogger that drops all
 * messages; after that, each call goes to the logger set last.
 */
package com.yandex.quark.logger

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.dependencies.LoggerConsumer
import com.yandex.quark.logger.impl.NullLogger

@InternalApi
public class ProxyLogger : Logger, LoggerConsumer {
    private var actualLogger: Logger = NullLogger()

    override fun error(tag: String, msg: String, ex: Throwable) {
        actualLogger.error(tag, msg, ex)
    }

    override fun error(tag: String, msg: String) {
        actualLogger.error(tag, msg)
    }

    override fun debug(tag: String, msg: String) {
        actualLogger.debug(tag, msg)
    }

    override fun info(tag: String, msg: String) {
        actualLogger.info(tag, msg)
    }

    /**
     * Affects only later calls, because messages sent earlier are not kept or replayed.
     */
    override fun setLogger(logger: Logger) {
        actualLogger = logger
    }

    override fun verbose(tag: String, msg: String) {
        actualLogger.verbose(tag, msg)
    }

    override fun warn(tag: String, msg: String) {
        actualLogger.warn(tag, msg)
    }
}
