package unnamed

import com.squareup.moshi.JsonReader
import com.yandex.mapkit.geometry.Point

/**
 * "lon lat" (space or comma between) as the drive backend writes a point; null when it is not two
 * numbers.
 */
fun String.parseLonLat(): GeoPoint2? {
    val parts = trim().split(' ', ',').filter { it.isNotEmpty() }
    if (parts.size != 2) return null
    val lon = parts[0].toDoubleOrNull() ?: return null
    val lat = parts[1].toDoubleOrNull() ?: return null
    return GeoPoint2(lat, lon)
}

/** Reads a JSON array of numbers, keeping at most [count] of them. */
fun JsonReader.readFloatArray(count: Int): FloatArray {
    val values = ArrayList<Float>(count)
    beginArray()
    while (hasNext()) {
        val value = nextDouble().toFloat()
        if (values.size < count) values += value
    }
    endArray()
    return values.toFloatArray()
}

/** An array [lon, lat] as a point; null when it has fewer than two numbers. */
fun FloatArray.toPoint(): Point? = if (size < 2) null else Point(this[1].toDouble(), this[0].toDouble())

/**
 * Reads a JSON object's first two numbers, in order, into [create]; null when it has fewer.
 */
fun <T> JsonReader.groupFloats(create: (Double, Double) -> T): T? {
    val values = ArrayList<Double>(2)
    beginObject()
    while (hasNext()) {
        nextName()
        if (peek() == JsonReader.Token.NUMBER && values.size < 2) values += nextDouble() else skipValue()
    }
    endObject()
    return if (values.size < 2) null else create(values[0], values[1])
}
