/*
 * Returns current wall-clock time as milliseconds since the Unix epoch.
 */
package unnamed

fun nowMillis(): Long = System.currentTimeMillis()
