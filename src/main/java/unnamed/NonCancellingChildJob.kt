/*
 * A child Job of the given parent that returns false from childCancelled when a child fails.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.JobImpl

private class NonCancellingChildJob(parent: Job) : JobImpl(parent) {
    override fun childCancelled(cause: Throwable): Boolean = false
}
