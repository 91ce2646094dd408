package com.yandex.passport.common.network

import unnamed.Decoder2
import unnamed.Encoder2
import unnamed.SerialDescriptorLike
import unnamed.TypedSerializer2

/**
 * The wrapper adds no extra layer: the encoded form and the descriptor are exactly those of
 * dataSerializer.
 */
class ResultSerializer<T>(
    private val dataSerializer: TypedSerializer2<T>
) : TypedSerializer2<CommonFactory.Success<T>> {

    override fun deserialize(decoder: Decoder2): CommonFactory.Success<T> {
        return CommonFactory.Success(dataSerializer.deserialize(decoder))
    }

    override val descriptor: SerialDescriptorLike = dataSerializer.descriptor

    override fun serialize(encoder: Encoder2, value: CommonFactory.Success<T>) {
        dataSerializer.serialize(encoder, value.value)
    }
}
