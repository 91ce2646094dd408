package unnamed

/**
 * Listener for session events.
 */
public fun interface SessionEventListener {
    /**
     * It has a single abstract method, so a lambda can implement it.
     */
    public fun onSessionEvent(sessionEvent: SessionEvent)
}
