/*
 * Decorates another Logger. Every call goes to the wrapped logger at the same level with message
 * and throwable unchanged, and only the tag is rewritten with a fixed prefix.
 */
package com.yandex.quark.core.common.internal.logger

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.logger.Logger

@InternalApi
internal class QuarkProxyLogger(private val real: Logger) : Logger {
    override fun error(tag: String, msg: String) {
        real.error(expand(tag), msg)
    }

    override fun error(tag: String, msg: String, ex: Throwable) {
        real.error(expand(tag), msg, ex)
    }

    override fun debug(tag: String, msg: String) {
        real.debug(expand(tag), msg)
    }

    override fun info(tag: String, msg: String) {
        real.info(expand(tag), msg)
    }

    override fun verbose(tag: String, msg: String) {
        real.verbose(expand(tag), msg)
    }

    override fun warn(tag: String, msg: String) {
        real.warn(expand(tag), msg)
    }

    /**
     * Builds the forwarded tag by joining the prefix and the caller's tag with a hyphen, so
     * "Setup" becomes "QuarkLog-Setup".
     */
    private fun expand(name: String) = "$TAG_PREFIX-$name"

    private companion object {
        private const val TAG_PREFIX = "QuarkLog"
    }
}
