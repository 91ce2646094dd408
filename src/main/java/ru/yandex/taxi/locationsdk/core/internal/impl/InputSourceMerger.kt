/*
 * Adapts mergeActivePriorities to an RxJava BiFunction: it treats both inputs as maps of Active
 * priorities, merges them and casts the result back to R.
 */
package ru.yandex.taxi.locationsdk.core.internal.impl

import ru.yandex.taxi.locationsdk.core.priority.InputSourcePriority
import ru.yandex.taxi.locationsdk.core.utils.mergeActivePriorities
import io.reactivex.functions.BiFunction

/** Combines the two latest maps into one with [mergeActivePriorities]. */
internal class InputSourceMerger<T1 : Any, T2 : Any, R : Any> : BiFunction<T1, T2, R> {

    override fun apply(t1: T1, t2: T2): R {
        // T1, T2 and R have no bounds, so the compiler does not check these casts; callers must
        // pass maps whose values are Active.
        @Suppress("UNCHECKED_CAST")
        return sequenceOf(t1 as Map<Any?, InputSourcePriority.Active>, t2 as Map<Any?, InputSourcePriority.Active>).mergeActivePriorities() as R
    }
}
