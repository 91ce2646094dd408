/*
 * Helpers that build and combine maps from input source to activity priority.
 */
package ru.yandex.taxi.locationsdk.core.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import ru.yandex.taxi.locationsdk.common_utils.merge
import ru.yandex.taxi.locationsdk.core.priority.InputSourcePriority
import unnamed.LocationFix

internal fun Set<LocationFix.Source>.toPriorityFlow(): Flow<Map<LocationFix.Source, InputSourcePriority.Active>> {
    // Emits one map giving every source Normal priority and then completes; an empty set emits an
    // empty map.
    return flowOf(associateWith { InputSourcePriority.Active.Normal })
}

internal fun <T> Sequence<Map<T, InputSourcePriority.Active>>.mergeActivePriorities(): Map<T, InputSourcePriority.Active> {
    // maxOf is the combiner, so values it combines resolve to the larger one, Normal over Low.
    return merge(::maxOf)
}
