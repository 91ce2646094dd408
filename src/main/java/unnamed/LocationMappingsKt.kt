/*
 * Maps location fixes into the location SDK's output model. A fix's meta yields its input source
 * either directly or by matching its summary. asInputTypeOrNull first looks for a built-in source
 * whose normalized name or string form equals the source. Otherwise it accepts the "ext_" prefix
 * as an external source.
 */
package unnamed

import ru.yandex.taxi.locationsdk.core.api.Location
import ru.yandex.taxi.locationsdk.core.api.LocationSource
import ru.yandex.taxi.locationsdk.core.api.LocationSources

fun LocationFix.Meta.asInputType(): LocationSource.InputSource? {
    return when (this) {
        is InputTypeMeta -> inputType
        is TypedInputMeta -> inputType
        else -> summary.asInputTypeOrNull()
    }
}

/**
 * For example, "ext_gps2" gives ExternalSource("gps2"). A value with no built-in match and no
 * prefix gives null.
 */
fun LocationFix.Source.asInputTypeOrNull(): LocationSource.InputSource? {
    val inputSource = LocationSources.builtinInputSources().find { builtinSource ->
        this == builtinSource.asSource() || value == builtinSource.toString()
    }
    if (inputSource != null) {
        return inputSource
    }

    return if (value.startsWith("ext_")) {
        LocationSource.InputSource.ExternalSource(value.substringAfter("ext_"))
    } else {
        null
    }
}

fun LocationSource.asSource(): LocationFix.Source = LocationFix.Source.normalize(name)


/**
 * Optional measurements stay null when absent. The others become Float, and both timestamps go
 * through msToNs.
 */
fun LocationFix.toOutputLocation(type: LocationSource.OutputSource): Location.OutputLocation =
    Location.OutputLocation(
        latitude = latitude.degrees,
        longitude = longitude.degrees,
        altitude = altitude?.meters?.toFloat(),
        accuracy = accuracy?.meters?.toFloat(),
        verticalAccuracy = altitudeAccuracy?.meters?.toFloat(),
        unixTimestampNs = unixTimestamp.inner.msToNs(),
        monotonicTimestampNs = monotonicTimestamp.inner.msToNs(),
        source = type,
        bearing = bearing?.degrees?.toFloat(),
        speed = speed?.metersPerSecond?.toFloat(),
        sourceData = meta.asInputType()
    )
