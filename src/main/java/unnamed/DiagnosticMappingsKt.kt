package unnamed

import ru.yandex.taxi.locationsdk.core.api.Location
import ru.yandex.taxi.locationsdk.core.api.LocationSource
import ru.yandex.taxi.locationsdk.core.api.inputSources
import ru.yandex.taxi.locationsdk.core.priority.InputSourcePriority

/** The fix source of an input source: its name as its meta reports it (e.g. "android_gps"). */
internal fun LocationSource.InputSource.toFixSource(): LocationFix.Source = LocationFix.Source(toString())

/** The input source a fix source names: a built-in one, or an external one ("ext_" + id); else null. */
internal fun LocationFix.Source.toInputSourceOrNull(): LocationSource.InputSource? =
    inputSources.find { it.toString() == name }
        ?: if (name.startsWith("ext_")) LocationSource.InputSource.ExternalSource(name.substringAfter("ext_")) else null

/** A coroutine processor's priorities, keyed by the SDK's input sources (unknown sources are left out). */
internal fun Map<LocationFix.Source, InputSourcePriority.Active>.toInputSourcePriorities():
    Map<LocationSource.InputSource, InputSourcePriority.Active> =
    mapNotNull { (source, priority) -> source.toInputSourceOrNull()?.let { it to priority } }.toMap()

/** A coroutine processor's diagnostic as an Rx processor event: a location on the given output, or a message. */
internal fun DiagnosticsSource.Diagnostic.toProcessorEvent(outputType: LocationSource.OutputSource): LocationProcessor.Event =
    when (this) {
        is DiagnosticsSource.Diagnostic.MessageDiagnostic -> LocationProcessor.Event.Message(message)
        is DiagnosticsSource.Diagnostic.LocationDiagnostic -> LocationProcessor.Event.Located(location.toOutputLocation(outputType))
    }

private fun LocationFix.toOutputLocation(outputType: LocationSource.OutputSource): Location.OutputLocation =
    if (this is Location.InputLocation) {
        toOutputLocation(this, outputType)
    } else {
        Location.OutputLocation(
            latDegrees = position.geoPoint.latitude.degrees,
            lonDegrees = position.geoPoint.longitude.degrees,
            altitudeM = verticalPosition?.altitude?.inMeters?.toFloat(),
            accuracyHorizontalM = position.accuracy?.inMeters?.toFloat(),
            accuracyVerticalM = verticalPosition?.altitudeAccuracy?.inMeters?.toFloat(),
            actualityTimestampNs = timestamp.unix.toMillis().msToNs(),
            elapsedRealtimeNs = timestamp.monotonic.toMillis().msToNs(),
            type = outputType,
            bearingDegrees = movement?.bearing?.degrees?.toFloat(),
            speedMS = movement?.speed?.inMetersPerSecond?.toFloat(),
            inputType = meta.source.toInputSourceOrNull(),
        )
    }
