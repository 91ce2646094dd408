package unnamed

/** Names a stored message by its timestamp (its id in the chat). */
class IdHolder(val timestamp: Long)
