package unnamed

/**
 * Reading values out of channel argument maps.
 */
object MapUtils {
    fun asLong(value: Any?): Long = value.asLong()

    fun toLong(value: Any?): Long = value.asLong()
}
