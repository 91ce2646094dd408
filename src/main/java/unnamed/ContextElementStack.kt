/*
 * Records thread context elements with their saved values in append order, then restores them in
 * reverse so the last appended is undone first. restore expects all n slots to have been appended;
 * an empty slot fails the !! check.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal class ContextElementStack(
    val context: CoroutineContext,
    n: Int
) {
    private var index = 0
    private val values = arrayOfNulls<Any>(n)
    private val elements = arrayOfNulls<ThreadContextElement<Any?>>(n)

    fun append(element: ThreadContextElement<*>, value: Any?) {
        values[index] = value
        index += 1
        elements[index - 1] = element as ThreadContextElement<Any?>
    }

    fun restore(context: CoroutineContext) {
        for (i in elements.indices.reversed()) {
            elements[i]!!.restoreThreadContext(context, values[i])
        }
    }
}
