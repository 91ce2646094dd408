package com.yandex.quark.core.common.internal.consumer

import com.yandex.quark.contracts.internal.arpc.ArpcClient
import com.yandex.quark.contracts.internal.arpc.ArpcClientConsumer
import kotlin.jvm.internal.FunctionReferenceImpl
import unnamed.BinaryFunction

internal object ArpcClientSetter : BinaryFunction<Any?, Any?, Any?>, FunctionReferenceImpl(
    2,
    ArpcClientConsumer::class.java,
    "setARPCClient", "setARPCClient(Lcom/yandex/quark/contracts/internal/arpc/ArpcClient;)V", 0
) {

    /**
     * A mistyped or null argument fails its cast with an exception. Unit only fills
     * the untyped return slot.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        invoke(o as ArpcClientConsumer, o1 as ArpcClient)
        return Unit
    }

    fun invoke(p0: ArpcClientConsumer, p1: ArpcClient) {
        p0.setARPCClient(p1)
    }
}
