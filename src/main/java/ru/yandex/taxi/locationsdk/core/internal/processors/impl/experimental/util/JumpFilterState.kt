/*
 * Sealed set of states carried between JumpFilter calls. location is the newest input the state
 * was built from, and type mirrors the subclass as an enum. previousLocation returns location for
 * Stabilizing and Stable but lastStableLocation for Jumped.
 */
package ru.yandex.taxi.locationsdk.core.internal.processors.impl.experimental.util

import ru.yandex.taxi.locationsdk.core.api.Location

internal sealed class JumpFilterState(open val location: Location.InputLocation) {
    abstract val previousLocation: Location.InputLocation

    abstract val type: Type

    enum class Type {
        Stabilizing,
        Stable,
        Jumped
    }

    data class Stabilizing(
        val firstStableLocation: Location.InputLocation,
        val stableLocationCount: Int,
        override val location: Location.InputLocation,
    ) : JumpFilterState(location) {
        override val previousLocation: Location.InputLocation
            get() = location
        override val type: Type
            get() = Type.Stabilizing
    }

    data class Stable(
        val previousStableLocation: Location.InputLocation?,
        override val location: Location.InputLocation,
    ) : JumpFilterState(location) {
        override val previousLocation: Location.InputLocation
            get() = location
        override val type: Type
            get() = Type.Stable
    }

    /**
     * location holds the unaccepted location, so the filter's timestamp ordering check keeps
     * advancing during a jump; jumpedLocationCount includes it.
     */
    data class Jumped(
        val lastStableLocation: Location.InputLocation,
        val jumpedLocationCount: Int,
        override val location: Location.InputLocation,
    ) : JumpFilterState(location) {
        override val previousLocation: Location.InputLocation
            get() = lastStableLocation
        override val type: Type
            get() = Type.Jumped
    }
}
