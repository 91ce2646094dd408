package unnamed

/**
 * Wraps a NoOpPlaceholder so it can be passed as a FocusEvent.
 */
class FocusHolder(val focus: NoOpPlaceholder) : FocusEvent
