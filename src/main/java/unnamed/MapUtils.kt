package unnamed

internal fun Any?.orEmptyMap(): Map<*, *> =
    if (this != null) {
        // null becomes an empty map. A non-null value that is not a Map throws ClassCastException.
        this as Map<*, *>
    } else {
        emptyMap<Any, Any>()
    }
