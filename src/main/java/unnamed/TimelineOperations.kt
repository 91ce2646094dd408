package unnamed

/** Changes to a chat's timeline rows, which the timeline view applies. */
class TimelineOperations {
    /** One change to a timeline row. */
    interface Change
}
