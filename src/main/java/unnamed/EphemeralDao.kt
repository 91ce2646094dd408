package unnamed

/** Ephemeral messages, by payload id within a chat. */
abstract class EphemeralDao {
    abstract fun hasMessage(chatInternalId: Long, payloadId: String): Boolean
}
