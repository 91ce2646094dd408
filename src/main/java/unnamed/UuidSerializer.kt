package unnamed

import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

@OptIn(ExperimentalUuidApi::class)
internal object UuidSerializer : TypedSerializer2<Uuid> {
    /**
     * A Uuid travels as its standard string form, so the descriptor is a STRING primitive.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("kotlin.uuid.Uuid", PrimitiveKind.STRING)

    /**
     * Uuid.parse throws IllegalArgumentException on a malformed string.
     */
    override fun deserialize(decoder: Decoder2): Uuid = Uuid.parse(decoder.decodeString())

    override fun serialize(encoder: Encoder2, value: Uuid) {
        encoder.encodeString(value.toString())
    }
}
