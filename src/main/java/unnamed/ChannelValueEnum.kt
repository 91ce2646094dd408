package unnamed

/**
 * An enum constant with the value that goes over a channel in its place.
 */
interface ChannelValueEnum {
    val value: Any
}
