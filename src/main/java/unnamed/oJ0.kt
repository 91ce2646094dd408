package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder

/**
 * Implementations build a T from a Decoder; the result can be null only if T allows it.
 */
interface oJ0<T> {
    val descriptor: SerialDescriptor

    fun deserialize(decoder: Decoder): T
}
