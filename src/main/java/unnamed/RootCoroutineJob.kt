/*
 * Root coroutine that passes any job exception to handleCoroutineException with its own context
 * and reports it as handled; initParentJob is true, and active controls immediate start.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException

@OptIn(InternalCoroutinesApi::class)
private open class RootCoroutineJob(
    parentContext: CoroutineContext,
    active: Boolean,
) : AbstractCoroutine<UnitValue>(parentContext, true, active) {
    override fun handleJobException(exception: Throwable): Boolean {
        handleCoroutineException(context, exception)
        return true
    }
}
