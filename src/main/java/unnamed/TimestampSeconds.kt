package unnamed

/**
 * The clock in the units the Mob SDK's schedulers and caches keep: seconds since the epoch.
 */
fun TimestampProvider.now(): Long = getTimestamp() / 1000L

fun TimestampProvider.currentTimeMillis(): Long = getTimestamp()
