/*
 * Answers each location check by asking the container's spoofing detector, so the detector is
 * built on the first call and not before.
 */
package unnamed

import ru.yandex.taxi.locationsdk.core.api.LocationSource

internal class SpoofingCheckCallback(
    private val locationComponents: LocationComponents
) : LocationChecker {
    override fun containsPoint(
        type: LocationSource.InputSource.AndroidSource,
        latDegrees: Double,
        lonDegrees: Double
    ): Boolean = locationComponents.spoofingDetector.isSpoofed(
        type,
        latDegrees,
        lonDegrees
    )
}
