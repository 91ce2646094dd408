package unnamed

/** A chat's read marker as ChatReadMarkerStore keeps it: the timestamp read up to, by the chat's internal id. */
data class ChatTimestamp(val chatInternalId: Long, val timestamp: Long)
