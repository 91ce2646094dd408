package unnamed

/**
 * Scrolls the chat's timeline to the message with a timestamp (a reply's original, a forward, the
 * pinned message). The timeline's view controller carries it out.
 */
interface TimelinePositionScroller {
    fun scrollTo(timestamp: Long)
}
