package unnamed

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.LockFreeLinkedListNode

@OptIn(InternalCoroutinesApi::class)
internal open class NonRemovableListNode : LockFreeLinkedListNode() {
    /**
     * isRemoved is always false here. Subclasses inherit that unless they override it again.
     */
    override val isRemoved: Boolean get() = false
}
