@file:JvmName("ChannelArgs")

package unnamed

/**
 * Arguments as Dart sends them over a channel: a map, and numbers that come as Int or Long.
 */
fun Any?.asMap(): Map<*, *> = this as? Map<*, *> ?: throw IllegalArgumentException("Map expected, got $this")

@JvmName("toMap")
fun asMap(value: Any?): Map<*, *> = value.asMap()

fun Any?.asLong(): Long = when (this) {
    is Long -> this
    is Number -> toLong()
    else -> throw IllegalArgumentException("Number expected, got $this")
}

@JvmName("toLong")
fun asLong(value: Any?): Long = value.asLong()

fun readLong(value: Any?): Long = value.asLong()
