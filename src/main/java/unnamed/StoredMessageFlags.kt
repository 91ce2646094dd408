package unnamed

/** Reads a stored message's state from its flags (the messages table's flags column, as [ChatCursor] reads it). */
object StoredMessageFlags {
    fun isEphemeral(flags: Long): Boolean = flags and ChatCursor.FLAG_EPHEMERAL != 0L
}
