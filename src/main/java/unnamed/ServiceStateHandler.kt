package unnamed

/**
 * Where the main service's manager sends its events; it hands the same handler to the alarm
 * scheduler.
 */
interface ServiceStateHandler : EventHandler {
    fun send(event: EventData) = handle(event)
}
