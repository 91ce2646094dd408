package unnamed

import ru.yandex.taxi.locationsdk.core.api.Location
import ru.yandex.taxi.locationsdk.core.api.LocationSource
import java.util.concurrent.TimeUnit

/** A fix Dart emitted as an external location, as the SDK's external input (its source named by the fix's meta). */
internal object ExternalLocationMapper {
    fun map(fix: LocationFix): Location.InputLocation.ExternalLocation = Location.InputLocation.ExternalLocation(
        latDegrees = fix.position.geoPoint.latitude.degrees,
        lonDegrees = fix.position.geoPoint.longitude.degrees,
        altitudeM = fix.verticalPosition?.altitude?.inMeters?.toFloat(),
        accuracyHorizontalM = fix.position.accuracy?.inMeters?.toFloat(),
        accuracyVerticalM = fix.verticalPosition?.altitudeAccuracy?.inMeters?.toFloat(),
        actualityTimestampNs = TimeUnit.MILLISECONDS.toNanos(fix.timestamp.unix.toMillis()),
        elapsedRealtimeNs = TimeUnit.MILLISECONDS.toNanos(fix.timestamp.monotonic.toMillis()),
        type = LocationSource.InputSource.ExternalSource(fix.meta.source.name),
        bearingDegrees = fix.movement?.bearing?.degrees?.toFloat(),
        speedMS = fix.movement?.speed?.inMetersPerSecond?.toFloat(),
    )
}
