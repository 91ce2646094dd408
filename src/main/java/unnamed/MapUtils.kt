package unnamed

internal fun Any?.orEmptyMap(): Map<*, *> =
    if (this != null) {
        // null becomes an empty map. A non-null value that is not a Map throws ClassCastException.
        this as Map<*, *>
    } else {
        emptyMap<Any, Any>()
    }

/**
 * Reading values out of channel argument maps.
 */
object MapUtils {
    fun asLong(value: Any?): Long = value.asLong()

    fun toLong(value: Any?): Long = value.asLong()
}

internal fun Any?.orEmptyMap(): Map<*, *> =
    if (this != null) {
        // null becomes an empty map. A non-null value that is not a Map throws ClassCastException.
        this as Map<*, *>
    } else {
        emptyMap<Any, Any>()
    }
