package unnamed

/**
 * Write side of a PendingResult; each setter reports whether its value was accepted.
 */
public interface ResultSink<T> : PendingResult<T> {
    /**
     * Attempts to set the result of this operation to a successful value.
     */
    public fun setResult(value: T): Boolean

    /**
     * Attempts to set the result of this operation to an exceptional condition.
     */
    public fun setException(exception: Throwable): Boolean
}
