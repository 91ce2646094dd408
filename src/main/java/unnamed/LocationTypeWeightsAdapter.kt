/*
 * A Moshi adapter that reads a JSON object of location-source names and weights into a map keyed
 * by LocationSource, and writes it back with the names converted by the same source adapter.
 */
package unnamed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import ru.yandex.taxi.locationsdk.core.api.LocationSource

internal class LocationTypeWeightsAdapter(
    private val locationTypeAdapter: LocationSourceAdapter
) : JsonAdapter<Map<LocationSource, Double>>() {
    override fun fromJson(reader: JsonReader): Map<LocationSource, Double>? {
        val result = mutableMapOf<LocationSource, Double>()
        reader.beginObject()
        while (reader.hasNext()) {
            val type = locationTypeAdapter.fromJsonValue(reader.nextName())
            // The value is read even when the name does not resolve, which keeps the reader
            // positioned. Such pairs are skipped, and with duplicate names the last value wins.
            val value = reader.nextDouble()
            if (type != null) {
                result[type] = value
            }
        }
        reader.endObject()
        return result
    }

    override fun toJson(writer: JsonWriter, value: Map<LocationSource, Double>?) {
        // A null map passes null to jsonValue.
        val json = value?.entries?.associate { (key, value) ->
            locationTypeAdapter.toJson(key) to value
        }
        writer.jsonValue(json)
    }
}
