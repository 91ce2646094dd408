package unnamed

/**
 * An animation that starts after a delay and then runs for a fixed time, both in nanoseconds
 * (getClampedPlayTime reads them).
 */
interface DelayedAnimation<T> {
    val delayNanos: Long
    val durationNanos: Long
}
