/*
 * Defines the records serialized into the GeoJSON log, with Moshi adapters generated for each
 * subclass. The base class holds the nanosecond timestamp, typed "Feature", plus a readable time
 * string that is set only when debug data is requested. Location records build a point geometry
 * from their properties and, in debug mode, a formatted actuality string. The two output records
 * first convert the older output location under a fixed source. Config and message records carry
 * only their payload.
 */
package ru.yandex.taxi.locationsdk.serialization.geojson

import com.squareup.moshi.JsonClass
import java.util.Date
import ru.yandex.taxi.locationsdk.core.api.Location
import ru.yandex.taxi.locationsdk.core.api.LocationSdk
import ru.yandex.taxi.locationsdk.core.api.LocationSource
import androidx.annotation.Keep
import unnamed.formatActuality
import unnamed.nsToMs
import unnamed.toGeoPoint

internal sealed class GeoJsonLogRecord(
    val timestampNs: Long,
    addDebugData: Boolean,
) {
    var type: String = "Feature"
    /**
     * Computed once at construction from the timestamp converted to milliseconds; it stays null
     * when debug data is off, whatever the timestamp.
     */
    var time: String? =
        if (addDebugData) {
            Date(timestampNs.nsToMs()).toString()
        } else {
            null
        }

    @JsonClass(generateAdapter = true)
    @Keep
    class InputRecord(
        timestampNs: Long,
        val properties: Location.InputLocation,
        addDebugData: Boolean = false,
    ) : GeoJsonLogRecord(
        timestampNs = timestampNs,
        addDebugData = addDebugData,
    ) {
        /**
         * Geometry and locationTime are derived once, when the record is built, from the immutable
         * properties.
         */
        var geometry: PointGeometry = properties.toGeoPoint()
        var locationTime: String? =
            if (addDebugData) formatActuality(properties) else null
    }

    @JsonClass(generateAdapter = true)
    class LocationRecord(
        timestampNs: Long,
        val properties: Location,
        addDebugData: Boolean = false,
    ) : GeoJsonLogRecord(
        timestampNs = timestampNs,
        addDebugData = addDebugData,
    ) {
        var geometry: PointGeometry = properties.toGeoPoint()
        var locationTime: String? =
            if (addDebugData) formatActuality(properties) else null
    }

    @JsonClass(generateAdapter = true)
    @Keep
    @Suppress("DEPRECATION")
    class RealtimeOutputRecord(
        timestampNs: Long,
        val properties: OldOutputLocation,
        addDebugData: Boolean = false,
    ) : GeoJsonLogRecord(
        timestampNs = timestampNs,
        addDebugData = addDebugData,
    ) {
        /**
         * Tags the converted location with the realtime output source before it becomes a point.
         */
        var geometry: PointGeometry =
            properties.toOutputLocation(LocationSource.OutputSource.RealtimeOutputSource)
                .toGeoPoint()

        var locationTime: String? =
            if (addDebugData) {
                // Repeats the same conversion as the geometry so the actuality string uses the
                // realtime source as well.
                formatActuality(properties.toOutputLocation(LocationSource.OutputSource.RealtimeOutputSource))
            } else {
                null
            }
    }

    @JsonClass(generateAdapter = true)
    @Keep
    @Suppress("DEPRECATION")
    class VerifiedOutputRecord(
        timestampNs: Long,
        val properties: OldOutputLocation,
        addDebugData: Boolean = false,
    ) : GeoJsonLogRecord(
        timestampNs = timestampNs,
        addDebugData = addDebugData,
    ) {
        /**
         * Same as the realtime record but tagged with the verified output source.
         */
        var geometry: PointGeometry =
            properties.toOutputLocation(LocationSource.OutputSource.VerifiedOutputSource)
                .toGeoPoint()

        var locationTime: String? =
            if (addDebugData) {
                formatActuality(properties.toOutputLocation(LocationSource.OutputSource.VerifiedOutputSource))
            } else {
                null
            }
    }

    /**
     * Has no geometry or location time; only the config and the base timestamp fields are
     * serialized.
     */
    @JsonClass(generateAdapter = true)
    class ConfigRecord(
        timestampNs: Long,
        val config: LocationSdk.SdkConfig,
        addDebugData: Boolean = false,
    ) : GeoJsonLogRecord(
        timestampNs = timestampNs,
        addDebugData = addDebugData,
    )

    /**
     * Carries a free-text message with the base timestamp fields and no geometry.
     */
    @JsonClass(generateAdapter = true)
    class MessageRecord(
        timestampNs: Long,
        val message: String,
        addDebugData: Boolean = false,
    ) : GeoJsonLogRecord(
        timestampNs = timestampNs,
        addDebugData = addDebugData,
    )
}
