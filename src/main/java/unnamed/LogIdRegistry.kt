/*
 * Tracks groups of log ids in a concurrent queue of maps. Lookups and removals search the groups
 * in insertion order, and a group is dropped once a removal leaves it empty, after a callback has
 * seen it.
 */
package unnamed

import com.yandex.div.core.view2.CompositeLogId
import java.util.concurrent.ConcurrentLinkedQueue

class LogIdRegistry {

    private val logIdMaps: ConcurrentLinkedQueue<MutableMap<CompositeLogId, DownloadActionData>> = ConcurrentLinkedQueue()

    fun register(logIds: MutableMap<CompositeLogId, DownloadActionData>): Boolean {
        return logIdMaps.add(logIds)
    }

    fun findLogId(logId: CompositeLogId): CompositeLogId? {
        val logIds = logIdMaps.find {
            it.containsKey(logId)
        }
        // Returns the key stored in the map, which can be a different instance equal to the
        // argument.
        return logIds?.keys?.toTypedArray()?.find { id ->
            id == logId
        }
    }

    fun removeLogId(logId: CompositeLogId, emptyTokenCallback: (Map<CompositeLogId, DownloadActionData>) -> Unit) {
        val logIds = logIdMaps.find {
            // Removes the id only from the first group that holds it; later groups containing the
            // same id keep theirs.
            it.remove(logId) != null
        }
        logIds?.let {
            if (it.isEmpty()) {
                // The callback runs before the empty group leaves the queue.
                emptyTokenCallback(logIds)
                logIdMaps.remove(it)
            }
        }
    }
}
