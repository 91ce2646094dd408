/*
 * Narrows a Long to Int, returning 0 rather than a wrapped value when out of range.
 */
package unnamed

fun Long.toIntSafe(): Int =
    if (this in Int.MIN_VALUE..Int.MAX_VALUE)
        toInt()
    else
        0
