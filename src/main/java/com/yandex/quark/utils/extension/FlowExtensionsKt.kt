package com.yandex.quark.utils.extension

import com.yandex.quark.utils.Disposable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

@Suppress("UNCHECKED_CAST")
inline fun <T1, T2, T3, T4, T5, T6, R> combine(
    flow: Flow<T1>,
    flow2: Flow<T2>,
    flow3: Flow<T3>,
    flow4: Flow<T4>,
    flow5: Flow<T5>,
    flow6: Flow<T6>,
    crossinline transform: suspend (T1, T2, T3, T4, T5, T6) -> R
): Flow<R> {
    // The library's six-flow overload passes values as an array in argument order, so indices 0..5
    // match flow..flow6; casts are unchecked.
    return kotlinx.coroutines.flow.combine(flow, flow2, flow3, flow4, flow5, flow6) {
        transform(it[0] as T1, it[1] as T2, it[2] as T3, it[3] as T4, it[4] as T5, it[5] as T6)
    }
}

/**
 * Applies [block] to a mutable copy of the current map and stores it, retrying while the state was changed concurrently.
 */
inline fun <Key : Any?, Value : Any?> MutableStateFlow<Map<Key, Value>>.mutate(block: MutableMap<Key, Value>.() -> Unit) {
    while (true) {
        val prevState = value
        val newState = prevState.toMutableMap()
        // block may run several times when another writer wins, so it should only edit the given
        // map.
        block(newState)
        if (compareAndSet(prevState, newState)) break
    }
}

/**
 * Track new Set elements of [T] type in this cold flow ([onValue]) and utilize [onValue] results if [Disposable] and automatically
 * clean it if [T] item pops out of emission (when [T] is not in new set emitted but was before)
 *
 * Will cancel all tracked values when original flow terminates
 *
 * Be aware of [kotlinx.coroutines.CancellationException]
 */
suspend inline fun <T> Flow<Set<T>>.trackUniqueValues(crossinline onValue: suspend (T) -> Disposable) {
    val trackedValues = mutableMapOf<T, Disposable>()
    try {
        collect { newSetValue ->
            val tracked = trackedValues.keys
            // minus builds a new set, so entries can be removed from trackedValues while iterating
            // it.
            val deletedValues = tracked - newSetValue
            deletedValues.forEach { value -> trackedValues.remove(value)?.dispose() }

            val newValues = newSetValue - tracked
            newValues.forEach { value ->
                trackedValues[value] = onValue(value)
            }
        }
    } finally {
        // Runs on completion, failure or cancellation, disposing everything still tracked.
        trackedValues.values.forEach(Disposable::dispose)
        trackedValues.clear()
    }
}
