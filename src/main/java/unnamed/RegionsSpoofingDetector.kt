/*
 * Flags a coordinate as spoofed when it lies within any configured region; with no config, nothing
 * is flagged.
 */
package unnamed

import ru.yandex.taxi.locationsdk.spoofing_detector.SpoofingDetectorConfig

internal class RegionsSpoofingDetector(
    private val configProvider: () -> SpoofingDetectorConfig.RegionsConfig?,
) {
    fun isSpoofedLocation(
        latDegrees: Double,
        lonDegrees: Double,
    ): Boolean {
        val config = configProvider() ?: return false
        return config.regions.any { it.isWithin(latDegrees, lonDegrees) }
    }
}
