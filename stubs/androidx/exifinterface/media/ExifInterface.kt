// Stand-in for androidx.exifinterface:exifinterface (an AAR, served, not yet in the build): the AndroidX
// ExifInterface API over the platform's android.media.ExifInterface, which reads and writes the file.
package androidx.exifinterface.media

import java.io.InputStream
import kotlin.math.abs

open class ExifInterface : android.media.ExifInterface {
    constructor(filename: String) : super(filename)
    constructor(inputStream: InputStream) : super(inputStream)

    /** Latitude and longitude in degrees, or null when the file has no valid GPS position. */
    val latLong: DoubleArray?
        get() {
            val out = FloatArray(2)
            return if (getLatLong(out)) doubleArrayOf(out[0].toDouble(), out[1].toDouble()) else null
        }

    fun setLatLong(latitude: Double, longitude: Double) {
        require(latitude in -90.0..90.0 && !latitude.isNaN()) { "Latitude value $latitude is not valid." }
        require(longitude in -180.0..180.0 && !longitude.isNaN()) { "Longitude value $longitude is not valid." }
        setAttribute(TAG_GPS_LATITUDE_REF, if (latitude >= 0) "N" else "S")
        setAttribute(TAG_GPS_LATITUDE, toRationalDms(abs(latitude)))
        setAttribute(TAG_GPS_LONGITUDE_REF, if (longitude >= 0) "E" else "W")
        setAttribute(TAG_GPS_LONGITUDE, toRationalDms(abs(longitude)))
    }

    private fun toRationalDms(value: Double): String {
        val degrees = value.toLong()
        val minutes = ((value - degrees) * 60).toLong()
        val seconds = Math.round((value - degrees - minutes / 60.0) * 3600 * 1e7)
        return "$degrees/1,$minutes/1,$seconds/10000000"
    }
}
