package unnamed

/** What the car connection query reports: the connection state, or why the query failed. */
internal sealed class CarConnectionEvent {
    data class StateChanged(val state: Int) : CarConnectionEvent()
    data class QueryFailed(val reason: String) : CarConnectionEvent()
}
