/*
 * One-step jump filter contract: the caller passes the state returned by the previous call, or
 * null the first time, together with the new location, and keeps the result. Factory builds either
 * the reachability-based filter or one that accepts every location.
 */
package ru.yandex.taxi.locationsdk.core.internal.processors.impl.experimental.util

import ru.yandex.taxi.locationsdk.core.api.Location
import unnamed.JumpFilterParams

internal interface JumpFilter {

    fun filter(
        previousState: JumpFilterState?,
        location: Location.InputLocation,
    ): JumpFilterState

    companion object Factory {
        fun create(
            reachabilityDetector: ReachabilityDetector,
            params: JumpFilterParams,
        ): JumpFilter {
            return ReachabilityJumpFilter(
                reachabilityDetector = reachabilityDetector,
                params = params,
            )
        }

        fun createPassThrough(): JumpFilter {
            return PassThroughJumpFilter()
        }
    }
}
