package unnamed

/** What the timeline's list knows about its rows: whether it has its messages yet. */
interface TimelineItemsInfo {
    fun hasData(): Boolean
}
