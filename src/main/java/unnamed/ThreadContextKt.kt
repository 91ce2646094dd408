/*
 * Applies and later undoes the ThreadContextElements of a coroutine context around code run on a
 * thread. threadContextCount folds the context to 0, to the sole element, or to a count of two or
 * more. updateThreadContext turns that into NO_THREAD_ELEMENTS, one element's saved state, or a
 * ContextElementStack holding every element's state. Its return value must be handed to
 * restoreThreadContext.
 */
package unnamed

import kotlinx.coroutines.ThreadContextElement

import kotlin.coroutines.CoroutineContext

@JvmField
internal val NO_THREAD_ELEMENTS: Symbol = Symbol("NO_THREAD_ELEMENTS")

private val countAll = { accumulator: Any?, element: CoroutineContext.Element ->
    if (element is ThreadContextElement<*>) {
        // Traced: with no elements the fold stays 0; the first element replaces 0 with itself; the
        // next reads the non-Int as 1 and gives 2, then 3, and so on.
        val i = accumulator as? Int ?: 1
        if (i == 0) {
            element
        } else {
            i + 1
        }
    } else {
        accumulator
    }
}

private val findFirstThreadElement = { found: ThreadContextElement<*>?, element: CoroutineContext.Element ->
    if (found != null) {
        found
    } else {
        if (element is ThreadContextElement<*>) element else null
    }
}

private val updateThreadState = fun(
    state: ContextElementStack,
    element: CoroutineContext.Element
): ContextElementStack {
    if (element is ThreadContextElement<*>) {
        state.append(element, element.updateThreadContext(state.context))
    }
    return state
}

internal fun threadContextCount(context: CoroutineContext): Any = context.fold(0, countAll)!!

internal fun updateThreadContext(context: CoroutineContext, countOrElement: Any?): Any? {
    // A count computed earlier can be passed in to skip the fold.
    val count = countOrElement ?: threadContextCount(context)
    return when {
        count === 0 -> NO_THREAD_ELEMENTS
        count is Int -> context.fold(ContextElementStack(context, count), updateThreadState)
        else -> (count as ThreadContextElement<Any?>).updateThreadContext(context)
    }
}

internal fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === NO_THREAD_ELEMENTS) return
    if (oldState is ContextElementStack) oldState.restore(context)
    else (context.fold(null, findFirstThreadElement) as ThreadContextElement<Any?>).restoreThreadContext(context, oldState)
}
