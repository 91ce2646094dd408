/*
 * Serializes kotlin.time.Duration as an ISO-8601 string primitive, for example 90 seconds as
 * PT1M30S, and parses that same form back.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlin.time.Duration

object DurationSerializer : KSerializer<Duration> {
    override fun deserialize(decoder: Decoder): Duration {
        // Duration.parseIsoString throws IllegalArgumentException when the decoded string is not a
        // valid ISO duration.
        return Duration.parseIsoString(decoder.decodeString())
    }

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("kotlin.time.Duration", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Duration) {
        return encoder.encodeString(value.toIsoString())
    }
}
