package unnamed

/** What the car connection query reports: the connection state, or why the query failed. */
internal sealed class Event2 {
    data class StateChanged(val state: Int) : Event2()
    data class QueryFailed(val reason: String) : Event2()
}
