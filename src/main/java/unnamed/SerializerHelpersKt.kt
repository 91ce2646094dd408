/*
 * Adds lookups on kotlinx polymorphic serializers that either return the serializer for a concrete
 * subtype or throw the library's not-registered error. The file-level opt-in and suppressions give
 * access to internal members such as throwSubtypeNotRegistered. Decoding looks up by class name
 * and encoding by the value's class.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.AbstractPolymorphicSerializer
import kotlinx.serialization.internal.throwSubtypeNotRegistered

/**
 * Resolves by the class name read from the input. An unknown name throws, reporting that name
 * together with the base class.
 */
internal fun <T : Any> AbstractPolymorphicSerializer<T>.decodeSerializableOrThrow(
    decoder: CompositeDecoder,
    klassName: String
): DeserializationStrategy<T> {
    return this.findPolymorphicSerializerOrNull(decoder, klassName) ?: throwSubtypeNotRegistered(
        klassName,
        this.baseClass,
    )
}

internal fun <T : Any> AbstractPolymorphicSerializer<T>.encodeSerializableOrThrow(
    encoder: Encoder,
    value: T
): SerializationStrategy<T> {
    // Resolves by the runtime class of value, and throws naming that class and the base class when
    // no serializer is registered.
    return this.findPolymorphicSerializerOrNull(encoder, value)
        ?: throwSubtypeNotRegistered(
            value::class,
            this.baseClass,
        )
}
