/*
 * Serializes a string-keyed map of SerializedRule values as a plain JSON object by passing every
 * call to a kotlinx MapSerializer built from the String and SerializedRule serializers.
 */
package com.yandex.passport.internal.filter

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object FilterRulesSerializer : KSerializer<Map<String, SerializedRule>> {
    private val mapSerializer = MapSerializer(String.serializer(), SerializedRule.serializer())

    /**
     * The map serializer's descriptor is reused, so the declared structure matches what serialize
     * and deserialize produce.
     */
    override val descriptor: SerialDescriptor = mapSerializer.descriptor

    override fun deserialize(decoder: Decoder) =
        mapSerializer.deserialize(decoder)

    override fun serialize(encoder: Encoder, value: Map<String, SerializedRule>) =
        mapSerializer.serialize(encoder, value)
}
