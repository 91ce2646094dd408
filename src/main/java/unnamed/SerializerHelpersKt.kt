package unnamed

/**
 * Throws for an unregistered class name instead of returning null.
 */
internal fun <T : Any> PolymorphicSerializerBase<T>.decodeSerializableOrThrow(
    decoder: Decoder2,
    klassName: String
): ObjectSerializer<T> {
    return this.findDeserializer(decoder, klassName) ?: PolymorphicErrors.throwSubtypeNotRegistered(
        klassName,
        this.baseClass(),
    )
}

/**
 * The lookup uses the value's runtime class; an unregistered class throws.
 */
internal fun <T : Any> PolymorphicSerializerBase<T>.encodeSerializableOrThrow(
    encoder: Encoder2,
    value: T
): ValueSerializer<T> {
    return this.findSerializer(encoder, value)
        ?: PolymorphicErrors.throwClassNotRegistered(
            value::class,
            this.baseClass(),
        )
}
