/*
 * Gives a Logger to a LoggerConsumer through an untyped two-argument function that casts both
 * arguments and calls setLogger.
 */
package com.yandex.quark.core.common.internal.consumer

import com.yandex.quark.dependencies.LoggerConsumer
import com.yandex.quark.logger.Logger
import kotlin.jvm.internal.FunctionReferenceImpl
import unnamed.BinaryFunction

internal object LoggerSetter : BinaryFunction<Any?, Any?, Any?>, FunctionReferenceImpl(
    2,
    com.yandex.quark.dependencies.LoggerConsumer::class.java, "setLogger", "setLogger(Lcom/yandex/quark/logger/Logger;)V", 0
) {

    override fun invoke(o: Any?, o1: Any?): Any? {
        // A null or wrongly typed argument throws here, and Unit fills the Any? return.
        invoke(o as LoggerConsumer, o1 as Logger)
        return Unit
    }

    fun invoke(p0: LoggerConsumer, p1: Logger) {
        p0.setLogger(p1)
    }
}
