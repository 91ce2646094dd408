/*
 * Wraps ActionSchedulerConsumer.set as an untyped two-argument function. The first argument is
 * taken as the consumer and the second as the ActionScheduler handed to it.
 */
package com.yandex.quark.core.common.internal.consumer

import com.yandex.quark.alice.actions.schedule.ActionScheduler
import com.yandex.quark.dependencies.ActionSchedulerConsumer
import kotlin.jvm.internal.FunctionReferenceImpl
import unnamed.BinaryFunction

internal object ActionSchedulerSetter : BinaryFunction<Any?, Any?, Any?>, FunctionReferenceImpl(
    2,
    ActionSchedulerConsumer::class.java, "set", "set(Lcom/yandex/quark/alice/actions/schedule/ActionScheduler;)V", 0
) {

    override fun invoke(o: Any?, o1: Any?): Any? {
        // Either cast throws if its argument is null or of another type, so set never sees a
        // mismatched pair.
        invoke(o as ActionSchedulerConsumer, o1 as ActionScheduler)
        return Unit
    }

    fun invoke(p0: ActionSchedulerConsumer, p1: ActionScheduler) {
        p0.set(p1)
    }
}
