package unnamed

/**
 * Internal, so it is visible only within this module.
 */
internal interface EventListener3 {
    fun onEvent(event: CarConnectionEvent)
}
