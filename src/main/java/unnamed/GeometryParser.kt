package unnamed

import com.squareup.moshi.JsonReader
import com.yandex.mapkit.geometry.LinearRing
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.geometry.Polygon
import com.yandex.mapkit.geometry.Polyline

/**
 * Geometry from the drive backend's strings: numbers in "lon lat" pairs, separated by spaces or
 * commas.
 */
object GeometryParser {
    /** The string at the reader, or null for JSON null. */
    fun readString(reader: JsonReader): String? =
        if (reader.peek() == JsonReader.Token.NULL) reader.nextNull<String>() else reader.nextString()

    private fun points(text: String): List<Point> {
        val numbers = text.split(' ', ',').filter { it.isNotEmpty() }.map { it.toDouble() }
        require(numbers.size % 2 == 0) { "odd number of coordinates in \"$text\"" }
        return numbers.chunked(2) { (lon, lat) -> Point(lat, lon) }
    }

    fun parsePolyline(text: String): Polyline = Polyline(points(text))

    fun parsePolygon(text: String): Polygon = Polygon(LinearRing(points(text)), emptyList())
}
