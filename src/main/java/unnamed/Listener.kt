package unnamed

/**
 * A single callback with no arguments.
 */
interface Listener {
    fun onEvent()
}
