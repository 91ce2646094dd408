/*
 * Converts an LBS batch response into location fixes keyed by each item's request tag.
 * toLbsBatchDataMap and toLocationFixes differ in how they treat unusable items, and both feed
 * into toLocationFix when a full LocationFix is needed. Time comes from the device clocks at
 * conversion, not from the response. If two items share a tag, toMap and associate keep the later
 * one.
 */
package unnamed

import ru.brarinor.flutter_location_sdk.controller.lbs.model.LbsBatchResponseApiModel
import ru.brarinor.flutter_location_sdk.controller.lbs.model.LbsLocationApiModel
import ru.yandex.taxi.locationsdk.core.api.LocationSource
import ru.yandex.taxi.locationsdk.core.time.monotonicTimestampMillis
import ru.yandex.taxi.locationsdk.core.time.unixTimestampMillis
import unnamed.Distance.Companion.meters

/** The LBS answer as fixes by request tag; an answer of an unknown source type is dropped. */
internal object BatchResponseMapper {

    fun toLbsBatchDataMap(response: LbsBatchResponseApiModel): Map<String, LbsLocationFix> =
        response.data.orEmpty().mapNotNull { item ->
            val location = item.location ?: return@mapNotNull null
            // An item with no location or an unrecognised type leaves no entry at all, so callers
            // see its tag as absent.
            val source = sourceOf(location.type) ?: return@mapNotNull null
            item.tag to LbsLocationFix(
                location.altitude, location.altitudePrecision, location.latitude, location.longitude,
                location.precision, source,
            )
        }.toMap()

    /**
     * Unlike toLbsBatchDataMap, every item keeps its tag; a missing location or unknown type
     * yields a null value instead of a dropped entry.
     */
    fun toLocationFixes(response: LbsBatchResponseApiModel): Map<String, LocationFix?> =
        response.data.orEmpty().associate { item -> item.tag to item.location?.toFix() }

    /**
     * Movement is left null, and the meta records only the source's name; precision values become
     * the horizontal and vertical accuracies in metres.
     */
    fun toLocationFix(fix: LbsLocationFix): LocationFix = LocationFixImpl(
        timestamp = now(),
        position = LocationFix.Position(
            GeoPoint(Angle.fromDegrees(fix.latitude), Angle.fromDegrees(fix.longitude)),
            fix.precision.meters,
        ),
        verticalPosition = LocationFix.VerticalPosition(fix.altitude.meters, fix.altitudePrecision.meters),
        movement = null,
        meta = LocationMeta(fix.type.name),
    )

    private fun LbsLocationApiModel.toFix(): LocationFix? =
        sourceOf(type)?.let { toLocationFix(LbsLocationFix(altitude, altitudePrecision, latitude, longitude, precision, it)) }

    /**
     * Matching is exact and case-sensitive, so "WiFi" or "GSM" map to null and the item is treated
     * as unusable.
     */
    private fun sourceOf(type: String): LocationSource.InputSource.YandexLbsSource? = when (type) {
        "wifi" -> LocationSource.InputSource.YandexLbsSource.WifiSource
        "gsm" -> LocationSource.InputSource.YandexLbsSource.GsmSource
        "ip" -> LocationSource.InputSource.YandexLbsSource.IpSource
        else -> null
    }

    /**
     * Pairs the since-boot monotonic clock, unaffected by wall-clock changes, with the Unix wall
     * clock read right after it.
     */
    private fun now() = CombinedTimestamp(
        monotonic = android.os.SystemClock.elapsedRealtime().monotonicTimestampMillis(),
        unix = System.currentTimeMillis().unixTimestampMillis(),
    )
}
