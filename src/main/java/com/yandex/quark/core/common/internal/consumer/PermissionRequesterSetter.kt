/*
 * Hands a PermissionRequester to a PermissionConsumer through an untyped binary function that
 * casts both arguments and forwards them to setPermissionRequester.
 */
package com.yandex.quark.core.common.internal.consumer

import com.yandex.quark.dependencies.PermissionConsumer
import com.yandex.quark.permissions.PermissionRequester
import kotlin.jvm.internal.FunctionReferenceImpl
import unnamed.BinaryFunction

internal object PermissionRequesterSetter : BinaryFunction<Any?, Any?, Any?>, FunctionReferenceImpl(
    2,
    PermissionConsumer::class.java, "setPermissionRequester",
    "setPermissionRequester(Lcom/yandex/quark/permissions/PermissionRequester;)V", 0
) {

    override fun invoke(o: Any?, o1: Any?): Any? {
        // If either cast fails, an exception escapes and no requester is set, and on success Unit
        // is returned as the Any? result.
        invoke(o as PermissionConsumer, o1 as PermissionRequester)
        return Unit
    }

    fun invoke(p0: PermissionConsumer, p1: PermissionRequester) {
        p0.setPermissionRequester(p1)
    }
}
