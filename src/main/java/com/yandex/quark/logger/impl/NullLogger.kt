/*
 * Logger whose every method does nothing, used as ProxyLogger's starting target, so calls work
 * with no null checks before a real logger is set.
 */
package com.yandex.quark.logger.impl

import com.yandex.quark.logger.Logger

internal class NullLogger : Logger {
    override fun error(tag: String, msg: String) {
    }

    override fun error(tag: String, msg: String, ex: Throwable) {
    }

    override fun debug(tag: String, msg: String) {
    }

    override fun info(tag: String, msg: String) {
    }

    override fun verbose(tag: String, msg: String) {
    }

    override fun warn(tag: String, msg: String) {
    }
}
