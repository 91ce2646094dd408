package unnamed

/** A shown message of the timeline's own chat, by its timestamp (DifferentChatMessageContext's sibling). */
internal data class CurrentChatMessageContext(
    val timestamp: Long
) : SealedBase()
