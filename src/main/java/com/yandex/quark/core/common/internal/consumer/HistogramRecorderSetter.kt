/*
 * Wires a HistogramRecorder into a HistogramRecorderConsumer through an untyped two-argument call
 * that narrows each argument and calls setHistogramRecorder.
 */
package com.yandex.quark.core.common.internal.consumer

import com.yandex.quark.contracts.internal.histograms.HistogramRecorderConsumer
import com.yandex.quark.histograms.HistogramRecorder
import kotlin.jvm.internal.FunctionReferenceImpl
import unnamed.BinaryFunction

/**
 * The FunctionReferenceImpl arguments give arity 2, the owning interface, the member name and its
 * JVM descriptor, which describe the setter that invoke actually calls.
 */
internal object HistogramRecorderSetter : BinaryFunction<Any?, Any?, Any?>, FunctionReferenceImpl(
    2,
    HistogramRecorderConsumer::class.java, "setHistogramRecorder",
    "setHistogramRecorder(Lcom/yandex/quark/histograms/HistogramRecorder;)V", 0
) {

    override fun invoke(o: Any?, o1: Any?): Any? {
        invoke(o as HistogramRecorderConsumer, o1 as HistogramRecorder)
        return Unit
    }

    fun invoke(p0: HistogramRecorderConsumer, p1: HistogramRecorder) {
        p0.setHistogramRecorder(p1)
    }
}
