/*
 * Sets an IdentityProvider on an IdentityConsumer through an Any?-typed binary function, with the
 * typed invoke overload making the actual call to setIdentityProvider.
 */
package com.yandex.quark.core.common.internal.consumer

import com.yandex.quark.dependencies.IdentityConsumer
import com.yandex.quark.identity.IdentityProvider
import kotlin.jvm.internal.FunctionReferenceImpl
import unnamed.BinaryFunction

internal object IdentityProviderSetter : BinaryFunction<Any?, Any?, Any?>, FunctionReferenceImpl(
    2,
    IdentityConsumer::class.java, "setIdentityProvider", "setIdentityProvider(Lcom/yandex/quark/identity/IdentityProvider;)V",
    0
) {

    override fun invoke(o: Any?, o1: Any?): Any? {
        // Both casts throw on null or a wrong type, and Unit stands in for the setter's empty
        // result.
        invoke(o as IdentityConsumer, o1 as IdentityProvider)
        return Unit
    }

    fun invoke(p0: IdentityConsumer, p1: IdentityProvider) {
        p0.setIdentityProvider(p1)
    }
}
