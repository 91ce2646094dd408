/*
 * Multiplies by 1000; the Int version widens to Long first.
 */
package unnamed

fun Int.ms(): Long = toLong() * 1000L

fun Long.ms(): Long = this * 1000L
