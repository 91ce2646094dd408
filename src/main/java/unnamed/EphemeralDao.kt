package unnamed

/** Ephemeral messages, by payload id within a chat. */
abstract class EphemeralDao {
    abstract fun hasMessage(chatInternalId: Long, payloadId: String): Boolean

    /** The stored message carrying the payload id, or null when none is stored. */
    abstract fun findByPayloadId(chatInternalId: Long, payloadId: String): Record?

    /** An ephemeral message's place in its chat's history, and its stored version. */
    class Record(val timestamp: Long, val prevTimestamp: Long, val historyId: Long, val version: Long)
}
