package unnamed

import kotlinx.coroutines.Deferred

/**
 * Write side of a Deferred; each setter reports whether its value was accepted.
 */
public interface ResultSink<T> : Deferred<T> {
    /**
     * Attempts to set the result of this operation to a successful value.
     */
    public fun setResult(value: T): Boolean

    /**
     * Attempts to set the result of this operation to an exceptional condition.
     */
    public fun setException(exception: Throwable): Boolean
}
