/*
 * Converts an untyped nested argument map into a SpoofingDetectorConfig. parseConfig reads the
 * top-level keys and hands each section to a private parser. Absent optional sections become empty
 * collections or null. The object keeps no state, so each call stands alone.
 */
package unnamed

import ru.yandex.taxi.locationsdk.core.api.LocationSource
import ru.yandex.taxi.locationsdk.spoofing_detector.SpoofingDetectorConfig
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

internal object LocationSpoofingArgsParser {

    /**
     * Returns null only for a null map; toSet collapses duplicate type strings into one entry.
     */
    fun parseConfig(args: Map<*, *>?): SpoofingDetectorConfig? {
        if (args == null) return null

        // Parsed types that are not an input source are dropped.
        val types = args["types"]?.let { arg ->
            arg.asListMapped(::parseType)
        }?.filterIsInstance<LocationSource.InputSource>()?.toSet() ?: emptySet()

        // Null entries and ones that parseArea rejects are skipped rather than failing the whole
        // list.
        val regions = args["regions"]?.asList()?.mapNotNull { rec ->
            rec?.asMap()?.let(::parseArea)
        } ?: emptyList()

        val apiConfig = args["apiConfig"]?.asMap()?.let(::parseApiConfig)

        val gnssConfig = args["gnssConfig"]?.asMap()?.let(::parseGnssConfig)

        val useServiceOnlyWhenGnssUnavailable = args["useServiceOnlyWhenGnssUnavailable"].asBooleanOrFalse()

        return SpoofingDetectorConfig(
            types,
            SpoofingDetectorConfig.RegionsConfig(
                regions,
            ),
            apiConfig,
            gnssConfig,
            useServiceOnlyWhenGnssUnavailable
        )
    }

    private fun parseType(type: String): LocationSource = type.toLocationType()

    private fun parseArea(area: Map<*, *>): GeoRegionChecker? {
        // The cast throws if type is missing or not a String; an unknown type gives null and the
        // region is dropped.
        val result =
            when (area["type"] as String) {
                "circle" -> parseCircle(area)
                "linearRing" -> parseLinearRing(area)
                else -> null
            }

        return result
    }

    private fun parseLinearRing(args: Map<*, *>): LinearRingRegion? {
        val points = args["points"]?.let {
            it.asList()?.mapNotNull { rec ->
                rec?.let(::parsePoint)
            }
        }

        // No parsable point means no region; otherwise the ring keeps only the points that parsed.
        if (points.isNullOrEmpty()) return null

        return LinearRingRegion(
            points
        )
    }

    private fun parseCircle(args: Map<*, *>): CircleRegion? {
        // point and radiusM are required and innerRadiusM defaults to 0.0, so a map with only
        // point and radiusM 100 gives inner radius 0.0.
        val point = args["point"]?.let(::parsePoint) ?: return null
        val radiusM = args["radiusM"]?.asDouble() ?: return null
        val innerRadiusM = args["innerRadiusM"]?.asDouble() ?: 0.0

        return CircleRegion(
            point,
            radiusM,
            innerRadiusM,
        )
    }

    private fun parsePoint(arg: Any): Pair<Double, Double>? {
        // The !! throws when asList yields null; entries asDouble cannot read are dropped before
        // counting, so [1, 2, 3] gives null.
        val coordinates = arg.asList()!!.mapNotNull { it?.asDouble() }
        if (coordinates.size != 2) return null

        return coordinates[0] to coordinates[1]
    }

    /**
     * The Ms values become millisecond Durations, so 5000 becomes 5 seconds.
     */
    private fun parseApiConfig(args: Map<*, *>): SpoofingDetectorConfig.ServiceConfig {
        return SpoofingDetectorConfig.ServiceConfig(
            args["detail"].requireDartNumberAsInt(),
            args["minRequestIntervalMs"].requireDartNumberAsLong().milliseconds,
            args["responseTtlMs"].requireDartNumberAsLong().milliseconds,
            args["maxCacheSize"].requireDartNumberAsInt(),
        )
    }

    /**
     * Only probabilityThreshold may be absent; the S values become second Durations, so 30 gives
     * 30 seconds.
     */
    private fun parseGnssConfig(args: Map<*, *>): SpoofingDetectorConfig.GnssConfig {
        return SpoofingDetectorConfig.GnssConfig(
            args["probabilityThreshold"]?.asDouble(),
            args["windowSize"].requireDartNumberAsInt(),
            args["maxWindowDurationS"].requireDartNumberAsInt().seconds,
            args["spoofedCountThreshold"].requireDartNumberAsInt(),
            args["maxValidDurationS"].requireDartNumberAsInt().seconds,
        )
    }
}
