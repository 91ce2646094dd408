package unnamed

/** Whether the server's seen marker of a chat has caught up with the one stored to send. */
class SeenMarkerVersionChecker {
    /** True when [current] (the server's) has at least [stored]'s version and timestamp. */
    fun isUpToDate(stored: ChatEntity2.ChatInfo, current: ChatEntity2.ChatInfo): Boolean =
        current.version >= stored.version && current.seenMarker >= stored.seenMarker
}
