/*
 * Listener callbacks for start, finish, error and completion, each doing nothing by default.
 */
package unnamed

public interface CallbackListener : BaseListener {
    public fun onStarted() {}

    public fun onFinished() {}

    public fun onError(e: Exception) {}

    public fun onComplete() {}
}
