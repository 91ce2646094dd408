/*
 * Formats a location as one comma-separated log line: latitude, longitude, timestamp in
 * milliseconds and horizontal accuracy.
 */
package unnamed

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import ru.yandex.taxi.locationsdk.core.api.Location

/**
 * Locale.US keeps the decimal point a dot regardless of device locale, and pattern "0" drops
 * trailing zeros, so 55.750000 prints as 55.75.
 */
private val coordinateFormat = DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.US))
    .apply { maximumFractionDigits = 8 }

private val accuracyFormat = DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.US))
    .apply { maximumFractionDigits = 3 }

fun Location.toLogString(): String {
    val lat = coordinateFormat.format(latDegrees)
    val lon = coordinateFormat.format(lonDegrees)
    val timestamp = actualityTimestampNs.nsToMs()
    // A missing accuracy prints as "?" so the line always has four fields.
    val accuracy = accuracyHorizontalM?.let(accuracyFormat::format) ?: "?"
    return "$lat,$lon,$timestamp,$accuracy"
}
