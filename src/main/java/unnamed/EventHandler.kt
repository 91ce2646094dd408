package unnamed

/**
 * Takes an event that the main service's parts raise for the app (e.g. the alarm scheduler's
 * "alarm_manager_exact_permission_denied").
 */
fun interface EventHandler {
    fun handle(event: EventData)
}
