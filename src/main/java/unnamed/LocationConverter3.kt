/*
 * Turns an input location from any source into an output location tagged with the given output
 * source. Position, accuracy and timestamps are copied field for field, while bearing and speed
 * depend on the input subtype.
 */
package unnamed

import ru.yandex.taxi.locationsdk.core.api.Location
import ru.yandex.taxi.locationsdk.core.api.LocationSource

/**
 * LBS locations carry no bearing or speed, so both are null for them. Because each when here is an
 * expression without an else branch, adding a new input subtype makes this fail to compile until
 * it gets a branch.
 */
internal fun toOutputLocation(location: Location.InputLocation, type: LocationSource.OutputSource): Location.OutputLocation = Location.OutputLocation(
    location.latDegrees,
    location.lonDegrees,
    location.altitudeM,
    location.accuracyHorizontalM,
    location.accuracyVerticalM,
    location.actualityTimestampNs,
    location.elapsedRealtimeNs,
    type,
    when (location) {
        is Location.InputLocation.AndroidLocation -> location.bearingDegrees
        is Location.InputLocation.YandexLbsLocation -> null
        is Location.InputLocation.ExternalLocation -> location.bearingDegrees
    },
    when (location) {
        is Location.InputLocation.AndroidLocation -> location.speedMS
        is Location.InputLocation.YandexLbsLocation -> null
        is Location.InputLocation.ExternalLocation -> location.speedMS
    },
    location.type,
)
