package unnamed

/**
 * Serializer that exposes the serializers of its children and of its type parameters.
 */
interface TypedSerializer<T>: SerializerLike<T> {
    /** Set of child serializers required to construct serializer for current type. */
    fun childSerializers(): Array<SerializerLike<*>>

    /**
     * Set of child serializers which correspond to the type arguments passed to the current type.
     * Empty by default.
     */
    fun typeParametersSerializers(): Array<SerializerLike<*>> = EMPTY_SERIALIZERS
}
