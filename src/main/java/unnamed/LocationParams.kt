/*
 * Reads location fields from a Flutter MethodCall, filling defaults for absent arguments. It then
 * turns them into a Location.OutputLocation using timestamps and a source supplied by the caller.
 */
package unnamed

import io.flutter.plugin.common.MethodCall

import ru.yandex.taxi.locationsdk.core.api.Location

/**
 * Location values read from a [MethodCall], used to build a [Location.OutputLocation].
 */
internal class LocationParams(
    private val latitude: Double,
    private val longitude: Double,
    private val accuracy: Double,
    val updateIntervalMs: Long,
    private val inputTypePostfix: String?,
) {

    /**
     * Slots with no value here are passed as null or 0.0f, and accuracy is narrowed to Float.
     */
    fun toOutputLocation(
        timeNs: Long,
        elapsedRealtimeNs: Long,
        type: ru.yandex.taxi.locationsdk.core.api.LocationSource.OutputSource,
    ) = Location.OutputLocation(
        latitude,
        longitude,
        null,
        accuracy.toFloat(),
        null,
        timeNs,
        elapsedRealtimeNs,
        type,
        null,
        0.0f,
        inputTypePostfix?.takeIf(String::isNotEmpty)?.let {
            // A null or empty postfix gives no input source, so only a non-empty postfix becomes
            // an ExternalSource.
            ru.yandex.taxi.locationsdk.core.api.LocationSource.InputSource.ExternalSource(it)
        }
    )

    companion object {

        // Missing coordinates and accuracy default to 0.0 and the interval to 5000 ms. The
        // interval is read as any Number so an Int or a Long both work, but the coordinates and
        // accuracy must arrive as Double or the cast throws.
        fun fromCall(call: MethodCall) =
            LocationParams(
                latitude = call.argument("latitude") as Double? ?: 0.0,
                longitude = call.argument("longitude") as Double? ?: 0.0,
                accuracy = call.argument("accuracy") as Double? ?: 0.0,
                updateIntervalMs = (call.argument("update_interval_ms") as Number?)?.toLong() ?: 5000L,
                inputTypePostfix = call.argument("input_type_postfix") as String?,
            )
    }
}
