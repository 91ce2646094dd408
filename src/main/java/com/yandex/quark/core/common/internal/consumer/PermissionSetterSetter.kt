/*
 * Passes a PermissionSetter to a PermissionConsumerInternal through an untyped binary function.
 * The consumer here is the internal permission interface, not the PermissionConsumer used by the
 * checker and requester setters.
 */
package com.yandex.quark.core.common.internal.consumer

import com.yandex.quark.contracts.internal.permissions.PermissionConsumerInternal
import com.yandex.quark.contracts.internal.permissions.PermissionSetter
import kotlin.jvm.internal.FunctionReferenceImpl
import unnamed.BinaryFunction

internal object PermissionSetterSetter : BinaryFunction<Any?, Any?, Any?>, FunctionReferenceImpl(
    2,
    PermissionConsumerInternal::class.java, "setPermissionSetter",
    "setPermissionSetter(Lcom/yandex/quark/contracts/internal/permissions/PermissionSetter;)V", 0
) {

    override fun invoke(o: Any?, o1: Any?): Any? {
        // Both casts throw on null or mismatched types, so only a correctly typed pair reaches
        // setPermissionSetter.
        invoke(o as PermissionConsumerInternal, o1 as PermissionSetter)
        return Unit
    }

    fun invoke(p0: PermissionConsumerInternal, p1: PermissionSetter) {
        p0.setPermissionSetter(p1)
    }
}
