/*
 * Sets a Metrica on a MetricaConsumer by way of an untyped binary function that narrows the two
 * Any? arguments before calling setMetrica.
 */
package com.yandex.quark.core.common.internal.consumer

import com.yandex.quark.analytics.Metrica
import com.yandex.quark.analytics.MetricaConsumer
import kotlin.jvm.internal.FunctionReferenceImpl
import unnamed.BinaryFunction

internal object MetricaSetter : BinaryFunction<Any?, Any?, Any?>, FunctionReferenceImpl(
    2,
    MetricaConsumer::class.java, "setMetrica", "setMetrica(Lcom/yandex/quark/analytics/Metrica;)V", 0
) {

    override fun invoke(o: Any?, o1: Any?): Any? {
        // The casts throw on null or foreign types, so the setter is never reached in those cases.
        invoke(o as MetricaConsumer, o1 as Metrica)
        return Unit
    }

    fun invoke(p0: MetricaConsumer, p1: Metrica) {
        p0.setMetrica(p1)
    }
}
