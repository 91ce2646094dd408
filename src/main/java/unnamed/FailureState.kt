package unnamed

/**
 * A MobLoadState that carries the Throwable behind the failure.
 */
internal class FailureState(val cause: Throwable) : MobLoadState<Nothing>()
