/*
 * A serializer whose descriptor is narrowed to SerialDescriptorLike.
 */
package unnamed

import kotlinx.serialization.KSerializer

interface SerializerLike<T> : KSerializer<T> {
    override val descriptor: SerialDescriptorLike
}
