/*
 * Sync states; only DoneState is finished, and FailedState carries an error string.
 */
package unnamed

sealed class SyncState(val finished: Boolean) {

    object IdleState : SyncState(false)
    object DoneState : SyncState(true)
    class FailedState(private val error: String) : SyncState(false)

}
