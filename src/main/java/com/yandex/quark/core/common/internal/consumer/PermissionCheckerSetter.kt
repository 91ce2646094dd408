/*
 * Installs a PermissionChecker on a PermissionConsumer through an untyped two-argument function.
 * PermissionRequesterSetter targets the same consumer type with a different setter.
 */
package com.yandex.quark.core.common.internal.consumer

import com.yandex.quark.dependencies.PermissionConsumer
import com.yandex.quark.permissions.PermissionChecker
import kotlin.jvm.internal.FunctionReferenceImpl
import unnamed.BinaryFunction

internal object PermissionCheckerSetter : BinaryFunction<Any?, Any?, Any?>, FunctionReferenceImpl(
    2,
    PermissionConsumer::class.java, "setPermissionChecker", "setPermissionChecker(Lcom/yandex/quark/permissions/PermissionChecker;)V",
    0
) {

    override fun invoke(o: Any?, o1: Any?): Any? {
        // The consumer comes first and the checker second, and a null or misordered pair throws
        // from the casts before setPermissionChecker runs.
        invoke(o as PermissionConsumer, o1 as PermissionChecker)
        return Unit
    }

    fun invoke(p0: PermissionConsumer, p1: PermissionChecker) {
        p0.setPermissionChecker(p1)
    }
}
