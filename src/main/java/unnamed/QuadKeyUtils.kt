package unnamed

import kotlin.math.PI
import kotlin.math.asin
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.roundToLong
import kotlin.math.sin
import kotlin.math.tan

internal object QuadKeyUtils {
    /**
     * This is the Web Mercator latitude limit. Beyond it the projected y would leave the 0..1
     * range.
     */
    private const val MinLatitude = -85.05112878
    private const val MaxLatitude = 85.05112878
    private const val MinLongitude = -180.0
    private const val MaxLongitude = 180.0

    // Constants for conversions.
    private const val E = PI / 180.0

    private fun clampLatitude(value: Double): Double = value.coerceIn(
        MinLatitude,
        MaxLatitude
    )

    private fun clampLongitude(value: Double): Double = value.coerceIn(
        MinLongitude,
        MaxLongitude
    )

    private fun toRadians(value: Double) = E * value

    private fun projectToUnitSquare(
        latDegrees: Double,
        lonDegrees: Double,
        spherical: Boolean
    ): Pair<Double, Double> {
        // To translate coordinates (latitude, longitude) to Pixels you have to:
        // 1- Project coordinates
        // 2- Transform and Scale them to pixel space
        // 3- Translate values to pixel coordinates
        //
        // Latitude and longitude are clamped to the Mercator range before projecting.

        // 1- Transform all values to radians

        // latlng radians
        val latClippedRadians = toRadians(clampLatitude(latDegrees))
        val lngClippedRadians = toRadians(clampLongitude(lonDegrees))

        // 2- Project them to the unit square

        // now project latitude
        var mercatorLatitude = tan((PI / 4.0) + (latClippedRadians / 2.0))
        val defaultEccentricity = 0.08181919084262149
        /*
	        The Mercator projection is formulated for a perfect sphere (i.e., assuming the Earth is a sphere).
	        To avoid this error and take into account the Earth's elliptical (ellipsoid) shape,
	         you need to introduce an eccentricity term that reflects the actual shape of the Earth.
	        */

        // default values
        var eccentricityConstant: Double = 1.0
        // When spherical is set, the divisor stays 1, which gives plain spherical Mercator.
        if (!spherical) {
            val arcsinSin = defaultEccentricity * sin(latClippedRadians)
            val tanValue = tan((PI / 4.0) + (asin(arcsinSin) / 2.0))
            eccentricityConstant = tanValue.pow(defaultEccentricity)
        }
        mercatorLatitude /= eccentricityConstant

        // x is the normalized horizontal coordinate
        val x = (0.5 + (lngClippedRadians / (2 * PI)))
        // y is the normalized vertical coordinate
        val y = (0.5 - (ln(mercatorLatitude) / (2 * PI)))

        return Pair(x, y)
    }

    /**
     * mapSize is 256 shl detail, for example 512 at detail 1. At detail 55 the shift reaches 2^63
     * and wraps negative in a Long.
     */
    fun getTileIndex(
        latDegrees: Double,
        lonDegrees: Double,
        detail: Int,
        spherical: Boolean
    ): Pair<Long, Long> {
        // 1- Project coordinate to unit square
        val (x, y) = projectToUnitSquare(latDegrees, lonDegrees, spherical)
        // 2- Scale to pixels
        val mapSize: Long = getMapSize(detail)

        // The larger "detail" is, the smaller (per unit) changes in latitude and longitude correspond to larger changes in pixel coordinates
        val px = floor(x * mapSize).roundToLong()
        val py = floor(y * mapSize).roundToLong()

        // The clamp keeps such edge values on the last pixel.
        val xPixelX = px.coerceIn(0L, mapSize - 1)
        val yPixelY = py.coerceIn(0L, mapSize - 1)

        return Pair(xPixelX, yPixelY)
    }

    fun pixelToTile(pixelX: Long, pixelY: Long): Pair<Long, Long> {
        // The conversion is performed by dividing pixel coordinates by 256.
        val tileX = pixelX / 256
        val tileY = pixelY / 256
        // this does not care if you are exactly in a division of tile, it just consider it the same tile
        return Pair(tileX, tileY)
    }

    fun tileToQuadKey(tileX: Long, tileY: Long, detail: Int): String {
        val quadKey = StringBuilder()

        // One digit is produced per level, so detail 0 gives an empty string. Example: tileX 3,
        // tileY 5 and detail 3 give "213".
        for (i in detail downTo 1) {
            // Each digit is built from one bit of tileX (adds 1) and one bit of tileY (adds 2),
            // starting with the most significant bit.

            var digit = '0'
            val bitN = 1L shl (i - 1)

            // isolate the bit of tileX
            var bitMask = tileX and bitN
            if (bitMask != 0L) {
                digit++
            }

            // isolate the bit of tileY
            bitMask = tileY and bitN
            if (bitMask != 0L) {
                digit += 2
            }
            // The characters are added with the most significant bit first.
            quadKey.append(digit)
        }

        return quadKey.toString()
    }

    /**
     * ### getMapSize(detail: Int)
     * Returns the size in pixels of a square image at a given level of detail.
     * */
    fun getMapSize(detail: Int): Long {
        /*
        *  It's basically two to the power of "detail" times 256.
        *  You can think of this as each image at a given "level of detail" (or zoom level)
        * having twice as many pixels in each direction as the image at the previous level.
        */
        return 256L shl detail
    }

    fun toQuadKey(latDegrees: Double, lonDegrees: Double, detail: Int, spherical: Boolean): String {
        // (xPixelW, yPixelW) pixel coordinates in the whole world map at the current level of detail
        val (xPixelW: Long, yPixelW: Long) = getTileIndex(
            latDegrees = latDegrees,
            lonDegrees = lonDegrees,
            detail = detail,
            spherical
        )

        val (xTile: Long, yTile: Long) = pixelToTile(xPixelW, yPixelW)

        // The same detail sets both the map size and the digit count, so the 2^detail tiles per
        // side fit exactly in detail bits.
        return tileToQuadKey(xTile, yTile, detail)
    }
}
