/*
 * A handler node stored in a job's lock-free list that also acts as the job's incomplete state and
 * as a disposable handle.
 */
package unnamed

import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Incomplete

import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.internal.LockFreeLinkedListNode

internal abstract class JobNode : LockFreeLinkedListNode(), Incomplete, DisposableHandle {
    /**
     * Must be assigned before dispose or toString is called, since both read it and an unset
     * lateinit throws.
     */
    internal lateinit var job: JobSupport

    abstract fun isOneShot(): Boolean

    override val list: Signal? get() = null
    override val isActive: Boolean get() = true
    override fun dispose() { job.removeNode(this) }
    abstract fun onCancelled(cause: Throwable?)
    override fun toString(): String = "${this.classSimpleName()}@${this.hexAddress()}[job@${job.hexAddress()}]"
}
