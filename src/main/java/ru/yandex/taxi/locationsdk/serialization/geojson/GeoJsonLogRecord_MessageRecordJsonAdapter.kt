/*
 * Converts GeoJsonLogRecord.MessageRecord to and from a JSON object through Moshi. fromJson
 * requires timestampNs and message, passes them to the constructor, and then applies type and time
 * only as far as the JSON supplied them. toJson writes timestampNs, message, type and time in that
 * order.
 */
package ru.yandex.taxi.locationsdk.serialization.geojson

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class GeoJsonLogRecord_MessageRecordJsonAdapter(moshi: Moshi) :
    JsonAdapter<GeoJsonLogRecord.MessageRecord>() {
  private val options: JsonReader.Options = JsonReader.Options.of("timestampNs", "message", "type", "time")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
      "timestampNs")

  /**
   * The same adapter reads both message and type, since both are non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
      "time")

  @Volatile
  private var constructorRef: Constructor<GeoJsonLogRecord.MessageRecord>? = null

  override fun fromJson(reader: JsonReader): GeoJsonLogRecord.MessageRecord {
    var timestampNs: Long? = null
    var message: String? = null
    var type: String? = null
    var time: String? = null
    // Only time needs a presence flag, because it is the one optional property that may be set to
    // null. For {"timestampNs":1,"message":"m","time":null}, time_set becomes true and the
    // record's time is set to null.
    var time_set = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> timestampNs = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestampNs", "timestampNs",
            reader)
        1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
        2 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        3 -> {
          time = nullableStringAdapter.fromJson(reader)
          time_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The order of these checks decides which error is reported when both keys are missing:
    // timestampNs is named first.
    if (timestampNs == null) {
      throw Util.missingProperty("timestampNs", "timestampNs", reader)
    }
    if (message == null) {
      throw Util.missingProperty("message", "message", reader)
    }
    return GeoJsonLogRecord.MessageRecord(timestampNs, message).apply {
      // type is null here only when the key was absent, since an explicit null already threw, so
      // the constructor's default stays.
      this.type = type ?: this.type
      if (time_set) {
        this.time = time
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: GeoJsonLogRecord.MessageRecord?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("timestampNs")
    longAdapter.toJson(writer, value_.timestampNs)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("time")
    nullableStringAdapter.toJson(writer, value_.time)
    writer.endObject()
  }

  /**
   * 52 equals 21 characters of prefix, 30 of "GeoJsonLogRecord.MessageRecord" and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(52) {
    append("GeneratedJsonAdapter(").append("GeoJsonLogRecord.MessageRecord").append(')')
  }
}
