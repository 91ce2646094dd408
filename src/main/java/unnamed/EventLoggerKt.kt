package unnamed

/**
 * Logs an event through [MapkitEventRouter].
 *
 * @param event The name of the event to log.
 * @param properties A map of properties associated with the event.
 */
fun logEvent(event: String, properties: Map<String, String>) {
    // The properties map is handed over unchanged.
    MapkitEventRouter.dispatchToPlugin(event, properties)
}
