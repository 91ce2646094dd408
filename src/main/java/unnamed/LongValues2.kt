package unnamed

/** Reads a number that a channel map carries as Int, Long or its decimal text. */
fun Any?.toLongValue(): Long = when (this) {
    is Number -> toLong()
    is String -> toLong()
    else -> throw IllegalArgumentException("not a number: $this")
}
