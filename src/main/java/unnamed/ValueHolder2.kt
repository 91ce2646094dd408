package unnamed

/**
 * An enum constant with the value that goes over a channel in its place.
 */
interface ValueHolder2 {
    val value: Any
}
