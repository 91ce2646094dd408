package unnamed

/**
 * A LoadState2 that carries the Throwable behind the failure.
 */
internal class FailureState(val cause: Throwable) : LoadState2<Nothing>()
