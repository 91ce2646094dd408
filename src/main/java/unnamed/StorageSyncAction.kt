/*
 * Queued authorized task that finishes at once when storage already holds a value failing the n()
 * check, and otherwise waits for a component callback before finishing.
 */
package unnamed

import com.yandex.messaging.internal.authorized.I
import com.yandex.messaging.internal.storage.r

class StorageSyncAction(
    private val storage: r,
) : AuthorizedTask() {
    private var pendingJob: CancellableCall? = null

    /**
     * Also cancels the pending component call, if one was started.
     */
    override fun cancel() {
        super.cancel()
        pendingJob?.cancel()
    }

    /**
     * Any queued StorageSyncAction counts as a duplicate, whatever storage it uses.
     */
    override fun isDuplicateOf(existingAction: QueuedAction): Boolean = existingAction is StorageSyncAction

    override fun onComponentReady(component: I) {
        val existing = storage.B0()
        if (existing != null && !existing.n()) {
            finish()
            return
        }

        // Otherwise finish once the component reports back.
        pendingJob = component.J().e0(this::finish)
    }
}
