/*
 * Moshi adapter that stores a LocationSource as a JSON string: reading converts the string with
 * toLocationType, and writing emits toString, or JSON null for a null value.
 */
package unnamed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import ru.yandex.taxi.locationsdk.core.api.LocationSource

internal object LocationSourceAdapter : JsonAdapter<LocationSource?>() {

    override fun fromJson(reader: JsonReader): LocationSource? {
        val locationType: String = reader.nextString()
        return locationType.toLocationType()
    }

    override fun toJson(writer: JsonWriter, value: LocationSource?) {
        writer.value(value?.toString())
    }
}
