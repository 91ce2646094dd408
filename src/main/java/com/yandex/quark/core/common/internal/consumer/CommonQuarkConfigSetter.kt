/*
 * Hands a CommonQuarkConfig to its CommonQuarkConfigConsumer through an untyped binary function
 * that narrows both Any? arguments and calls setCommonQuarkConfig.
 */
package com.yandex.quark.core.common.internal.consumer

import com.yandex.quark.contracts.internal.config.CommonQuarkConfig
import com.yandex.quark.contracts.internal.config.CommonQuarkConfigConsumer
import kotlin.jvm.internal.FunctionReferenceImpl
import unnamed.BinaryFunction

internal object CommonQuarkConfigSetter : BinaryFunction<Any?, Any?, Any?>, FunctionReferenceImpl(
    2,
    CommonQuarkConfigConsumer::class.java, "setCommonQuarkConfig",
    "setCommonQuarkConfig(Lcom/yandex/quark/contracts/internal/config/CommonQuarkConfig;)V", 0
) {

    override fun invoke(o: Any?, o1: Any?): Any? {
        // A null or mistyped argument throws from the cast before the setter runs, and the method
        // returns Unit because the setter yields no value.
        invoke(o as CommonQuarkConfigConsumer, o1 as CommonQuarkConfig)
        return Unit
    }

    fun invoke(p0: CommonQuarkConfigConsumer, p1: CommonQuarkConfig) {
        p0.setCommonQuarkConfig(p1)
    }
}
