package unnamed

/** Swiping the timeline's messages: whether the user has it on, and whether the screen offers it now. */
class SwipeSettings(private val enabled: Boolean, private val available: Boolean) {
    fun isEnabled(): Boolean = enabled

    fun isAvailable(): Boolean = available
}
