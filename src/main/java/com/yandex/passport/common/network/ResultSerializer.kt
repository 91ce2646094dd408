/*
 * Lets data for T decode into RequestCallback.Success<T> and encode back. It reuses T's
 * descriptor, so the encoded form is the same as plain T.
 */
package com.yandex.passport.common.network

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class ResultSerializer<T>(
    private val dataSerializer: KSerializer<T>
) : KSerializer<RequestCallback.Success<T>> {

    override fun deserialize(decoder: Decoder): RequestCallback.Success<T> {
        return RequestCallback.Success(dataSerializer.deserialize(decoder))
    }

    override val descriptor: SerialDescriptor = dataSerializer.descriptor

    override fun serialize(encoder: Encoder, value: RequestCallback.Success<T>) {
        dataSerializer.serialize(encoder, value.value)
    }
}
