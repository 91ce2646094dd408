package unnamed

import kotlinx.coroutines.internal.LockFreeLinkedListNode

internal open class NonRemovableListNode : LockFreeLinkedListNode() {
    /**
     * p() always returns false here. Subclasses inherit that unless they override it again.
     */
    override fun p(): Boolean = false
}
