package unnamed

import ru.yandex.taxi.locationsdk.core.api.g

internal class SpoofingCheckCallback(
    private val locationComponents: LocationComponents
) : LocationChecker {
    /**
     * Reads spoofingDetector on every call, so the first check builds the detector.
     */
    override fun containsPoint(
        type: g.a.a,
        latDegrees: Double,
        lonDegrees: Double
    ): Boolean = locationComponents.spoofingDetector.r(
        type,
        latDegrees,
        lonDegrees
    )
}
