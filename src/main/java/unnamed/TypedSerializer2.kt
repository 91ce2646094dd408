package unnamed

/**
 * Combines the descriptor and serializer roles, and narrows descriptor to SerialDescriptorLike.
 */
internal interface TypedSerializer2<T> : DescriptorProvider<T>,
    ObjectSerializer<T> {
    override val descriptor: SerialDescriptorLike
}
