/*
 * Holds one location fix as JSON-mapped fields, with Moshi generating its adapter and @Keep
 * keeping the class through code shrinking. toOutputLocation turns it into a core
 * Location.OutputLocation tagged with the given source.
 */
package ru.yandex.taxi.locationsdk.serialization.geojson

import com.squareup.moshi.JsonClass
import ru.yandex.taxi.locationsdk.core.api.Location
import ru.yandex.taxi.locationsdk.core.api.LocationSource
import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
internal data class OldOutputLocation(
    val latDegrees: Double,
    val lonDegrees: Double,
    val altitudeM: Float?,
    val accuracyHorizontalM: Float?,
    val accuracyVerticalM: Float?,
    val actualityTimestampNs: Long,
    val bearingDegrees: Float?,
    val speedMS: Float?
) {

    /**
     * actualityTimestampNs fills two consecutive constructor arguments, and the final argument is
     * always null.
     */
    @Keep
    fun toOutputLocation(type: LocationSource.OutputSource) =
        Location.OutputLocation(
            latDegrees,
            lonDegrees,
            altitudeM,
            accuracyHorizontalM,
            accuracyVerticalM,
            actualityTimestampNs,
            actualityTimestampNs,
            type,
            bearingDegrees,
            speedMS,
            null
        )
}
