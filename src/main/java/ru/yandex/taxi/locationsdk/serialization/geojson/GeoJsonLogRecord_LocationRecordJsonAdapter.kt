/*
 * Converts GeoJsonLogRecord.LocationRecord to and from a JSON object through Moshi. It has the
 * same keys and flow as the InputRecord adapter, but properties goes through a Location adapter.
 * Reading builds the record from the required timestampNs and properties and then applies
 * whichever optional keys were present. Writing always emits every key in the order of options.
 */
package ru.yandex.taxi.locationsdk.serialization.geojson

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import ru.yandex.taxi.locationsdk.core.api.Location

internal class GeoJsonLogRecord_LocationRecordJsonAdapter(moshi: Moshi) :
    JsonAdapter<GeoJsonLogRecord.LocationRecord>() {
  /**
   * The index of each name here is the branch number in fromJson's when, so the two must change
   * together.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("timestampNs", "properties", "geometry", "locationTime", "type", "time")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
      "timestampNs")

  private val locationAdapter: JsonAdapter<Location> = moshi.adapter<Location>(Location::class.java, emptySet(),
      "properties")

  private val pointGeometryAdapter: JsonAdapter<PointGeometry> =
      moshi.adapter<PointGeometry>(PointGeometry::class.java, emptySet(), "geometry")

  /**
   * Shared by locationTime and time, the two properties that accept JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
      "locationTime")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "type")

  @Volatile
  private var constructorRef: Constructor<GeoJsonLogRecord.LocationRecord>? = null

  override fun fromJson(reader: JsonReader): GeoJsonLogRecord.LocationRecord {
    var timestampNs: Long? = null
    var properties: Location? = null
    var geometry: PointGeometry? = null
    var locationTime: String? = null
    var type: String? = null
    var time: String? = null
    // Set when the key appears, even with a null value. This lets an explicit null overwrite the
    // record's default, while a missing key leaves the default alone.
    var locationTime_set = false
    var time_set = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> timestampNs = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestampNs", "timestampNs",
            reader)
        // A null here means the JSON held an explicit null, which is rejected, unlike a missing
        // key, which is reported after the loop.
        1 -> properties = locationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("properties", "properties",
            reader)
        2 -> geometry = pointGeometryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("geometry",
            "geometry", reader)
        3 -> {
          locationTime = nullableStringAdapter.fromJson(reader)
          locationTime_set = true
        }
        4 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        5 -> {
          time = nullableStringAdapter.fromJson(reader)
          time_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed: skipName consumes the unmatched key and skipValue consumes its
          // whole value, including nested objects.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (timestampNs == null) {
      throw Util.missingProperty("timestampNs", "timestampNs", reader)
    }
    if (properties == null) {
      throw Util.missingProperty("properties", "properties", reader)
    }
    return GeoJsonLogRecord.LocationRecord(timestampNs, properties).apply {
      // A null local can only mean the key never appeared, because explicit nulls for geometry and
      // type throw while reading.
      this.geometry = geometry ?: this.geometry
      if (locationTime_set) {
        this.locationTime = locationTime
      }
      this.type = type ?: this.type
      if (time_set) {
        this.time = time
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: GeoJsonLogRecord.LocationRecord?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("timestampNs")
    longAdapter.toJson(writer, value_.timestampNs)
    writer.name("properties")
    locationAdapter.toJson(writer, value_.properties)
    writer.name("geometry")
    pointGeometryAdapter.toJson(writer, value_.geometry)
    writer.name("locationTime")
    nullableStringAdapter.toJson(writer, value_.locationTime)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("time")
    nullableStringAdapter.toJson(writer, value_.time)
    writer.endObject()
  }

  /**
   * 53 equals 21 characters of prefix, 31 of "GeoJsonLogRecord.LocationRecord" and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(53) {
    append("GeneratedJsonAdapter(").append("GeoJsonLogRecord.LocationRecord").append(')')
  }
}
