package com.yandex.quark.contracts.internal.arpc

import com.yandex.quark.annotations.InternalApi

/** Gets the SDK's ARPC client. */
@InternalApi
interface ArpcClientConsumer {
    fun setARPCClient(client: ArpcClient)
}
