package unnamed

/** A chat's last action time, by internal id. */
data class ChatActivityEntity(val chatInternalId: Long, val lastActionTimestamp: Long)
