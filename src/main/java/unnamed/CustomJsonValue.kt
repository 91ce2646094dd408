package unnamed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import okio.buffer

/**
 * A JSON value the drive network code keeps as it came, unparsed.
 */
class CustomJsonValue(val json: String)

/**
 * Reads any JSON value into a CustomJsonValue as its text and writes that text back unchanged.
 */
class CustomJsonValueAdapter : JsonAdapter<CustomJsonValue>() {
    override fun fromJson(reader: JsonReader): CustomJsonValue? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        return CustomJsonValue(reader.nextSource().use { it.buffer().readUtf8() })
    }

    override fun toJson(writer: JsonWriter, value: CustomJsonValue?) {
        if (value == null) {
            writer.nullValue()
        } else {
            writer.value(okio.Buffer().writeUtf8(value.json))
        }
    }
}
