package ru.yandex.taxi.locationsdk.core.internal.impl

import ru.yandex.taxi.locationsdk.core.utils.mergeActivePriorities
import unnamed.qz

/** Combines the two latest maps into one with [mergeActivePriorities]. */
class InputSourceMerger<T1, T2, R> : qz<T1, T2, R> {

    override fun apply(t1: T1, t2: T2): R {
        // Both inputs must be maps, or the cast fails; the result cast to R is unchecked.
        @Suppress("UNCHECKED_CAST")
        return sequenceOf(t1 as Map<*, *>, t2 as Map<*, *>).mergeActivePriorities() as R
    }
}
