package unnamed

/**
 * A predicate over a [TimestampSource].
 */
interface TimestampPredicate {
    /**
     * @return `true` if the receiver matches this predicate, `false` otherwise
     */
    fun TimestampSource.matches(): Boolean
}
