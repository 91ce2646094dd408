/*
 * Installs a DeeplinkWrapper on a DeeplinkWrapperConsumer through its set method, exposed as an
 * untyped two-argument function.
 */
package com.yandex.quark.core.common.internal.consumer

import com.yandex.quark.deeplink.DeeplinkWrapper
import com.yandex.quark.dependencies.DeeplinkWrapperConsumer
import kotlin.jvm.internal.FunctionReferenceImpl
import unnamed.BinaryFunction

internal object DeeplinkWrapperSetter : BinaryFunction<Any?, Any?, Any?>, FunctionReferenceImpl(
    2,
    DeeplinkWrapperConsumer::class.java, "set", "set(Lcom/yandex/quark/deeplink/DeeplinkWrapper;)V", 0
) {

    override fun invoke(o: Any?, o1: Any?): Any? {
        // This resolves to the typed overload below, and both casts throw on null or a foreign
        // type.
        invoke(o as DeeplinkWrapperConsumer, o1 as DeeplinkWrapper)
        return Unit
    }

    fun invoke(p0: DeeplinkWrapperConsumer, p1: DeeplinkWrapper) {
        p0.set(p1)
    }
}
