/*
 * Exposes the pending update and delete tasks, each completing with no value.
 */
package unnamed

interface SyncActions {
    public val updateResult: PendingTask<Void>
    public val deleteResult: PendingTask<Void>
}
