package unnamed

/**
 * The main service's life as the app is told of it. Events sent through ServiceStateHandler
 * arrive as logEvent.
 */
interface MainServiceEventsListener : ServiceStateHandler {
    fun onServiceStarted()

    fun checkIfServiceStillNeeded()

    fun onServiceDestroyed()

    fun logEvent(eventData: EventData)

    override fun handle(event: EventData) = logEvent(event)
}
