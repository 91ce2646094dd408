package unnamed

import androidx.exifinterface.media.ExifInterface
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** An EXIF tag and the value to write. */
class ExifAttribute(val tag: String, val value: String)

/** A set of EXIF changes applied to an editor. */
interface ExifMutation {
    fun applyTo(exifEditor: ExifEditor)
}

/** The EXIF tag names the picture saver writes. */
object ExifTags {
    val dateTimeTag: String = android.media.ExifInterface.TAG_DATETIME
}

/**
 * Collects EXIF changes, then writes them into the file given to setFilePath.
 */
class ExifEditor {
    private val attributes = LinkedHashMap<String, String>()
    private var latLong: Pair<Double, Double>? = null

    fun createAttribute(tag: String, value: String) = ExifAttribute(tag, value)

    fun setAttribute(attribute: ExifAttribute) {
        attributes[attribute.tag] = attribute.value
    }

    fun setLatLong(latitude: Double, longitude: Double) {
        latLong = latitude to longitude
    }

    /** The GPS date and time stamps (UTC) of the given moment. */
    fun setGpsTimestamp(timeMillis: Long) {
        val date = Date(timeMillis)
        fun format(pattern: String) = SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)
        attributes[android.media.ExifInterface.TAG_GPS_DATESTAMP] = format("yyyy:MM:dd")
        attributes[android.media.ExifInterface.TAG_GPS_TIMESTAMP] = format("HH:mm:ss")
    }

    fun setFilePath(path: String) {
        val exif = ExifInterface(path)
        latLong?.let { (lat, lon) -> exif.setLatLong(lat, lon) }
        attributes.forEach { (tag, value) -> exif.setAttribute(tag, value) }
        exif.saveAttributes()
    }
}
