package ru.yandex.taxi.locationsdk.core.internal.processors.impl.experimental.util

import ru.yandex.taxi.locationsdk.core.api.Location

interface ReachabilityDetector {
    fun checkReachability(
        from: Location,
        to: Location,
    ): Status

    /** Checks whether [to] is reachable from [from] when passing through [mid]. */
    fun checkViaMidpoint(
        from: Location,
        mid: Location,
        to: Location,
    ): Status

    /**
     * ReachabilityJumpFilter restarts stabilizing on Unknown; only in Stable does it tell
     * UnreachableLong (midpoint retry) from UnreachableShort.
     */
    enum class Status {
        Reachable,
        UnreachableLong,
        UnreachableShort,
        Unknown,
    }
}
