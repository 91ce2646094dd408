/*
 * Ignores previousState and returns every location as Stable, with no previous stable location.
 */
package ru.yandex.taxi.locationsdk.core.internal.processors.impl.experimental.util

import ru.yandex.taxi.locationsdk.core.api.Location

internal class PassThroughJumpFilter : JumpFilter {
    override fun filter(previousState: JumpFilterState?, location: Location.InputLocation): JumpFilterState =
        JumpFilterState.Stable(
            previousStableLocation = null,
            location = location
        )
}
