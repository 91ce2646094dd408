package unnamed

import java.util.concurrent.TimeUnit

/** Nanoseconds to whole milliseconds, rounding toward zero. */
fun nsToMs(nanos: Long): Long = TimeUnit.NANOSECONDS.toMillis(nanos)

/** Milliseconds to nanoseconds (saturating on overflow). */
fun msToNs(millis: Long): Long = TimeUnit.MILLISECONDS.toNanos(millis)

@JvmName("longMsToNs")
fun Long.msToNs(): Long = msToNs(this)

@JvmName("longNsToMs")
fun Long.nsToMs(): Long = nsToMs(this)
