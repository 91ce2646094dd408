/*
 * Wraps an already built Wire message as Data. The binary form is encoded when the object is
 * built, and the JSON form is encoded only when first read.
 */
package com.yandex.quark.platform.utils.data

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.capability.Data
import com.yandex.quark.platform.utils.json.JsonConverter
import com.yandex.quark.utils.getOrNull
import kotlin.LazyThreadSafetyMode

@InternalApi
public class PlatformData<T : Message<T, *>>(
    private val message: T,
    private val jsonConverter: JsonConverter,
    protoAdapter: ProtoAdapter<T>
) : Data {
    /**
     * PUBLICATION mode lets concurrent first reads each run the encoder, but only one result is
     * stored.
     */
    private val jsonRepresentationLazy: Lazy<String?> = lazy(LazyThreadSafetyMode.PUBLICATION) {
        // getOrNull reduces the encode Result to a nullable String.
        jsonConverter.encode(message, message::class.java).getOrNull()
    }

    override val binaryRepresentation: ByteArray = protoAdapter.encode(message)
    override val jsonRepresentation: String? by jsonRepresentationLazy
}
