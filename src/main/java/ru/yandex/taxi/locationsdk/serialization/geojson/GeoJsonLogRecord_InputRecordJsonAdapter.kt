/*
 * Converts GeoJsonLogRecord.InputRecord to and from a JSON object through Moshi, with one delegate
 * adapter per property type. fromJson collects keys in any order into nullable locals and requires
 * timestampNs and properties for the constructor. It then assigns the other properties onto the
 * new record, so keys that are absent keep the record's own defaults. toJson writes all six keys
 * in one fixed order.
 */
package ru.yandex.taxi.locationsdk.serialization.geojson

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import ru.yandex.taxi.locationsdk.core.api.Location

internal class GeoJsonLogRecord_InputRecordJsonAdapter(moshi: Moshi) :
    JsonAdapter<GeoJsonLogRecord.InputRecord>() {
  /**
   * selectName returns a position in this list, so reordering the names means renumbering the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("timestampNs", "properties", "geometry", "locationTime", "type", "time")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
      "timestampNs")

  private val inputLocationAdapter: JsonAdapter<Location.InputLocation> =
      moshi.adapter<Location.InputLocation>(Location.InputLocation::class.java, emptySet(), "properties")

  private val pointGeometryAdapter: JsonAdapter<PointGeometry> =
      moshi.adapter<PointGeometry>(PointGeometry::class.java, emptySet(), "geometry")

  /**
   * Used for both locationTime and time; unlike stringAdapter, its JSON null result is kept as a
   * Kotlin null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
      "locationTime")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "type")

  @Volatile
  private var constructorRef: Constructor<GeoJsonLogRecord.InputRecord>? = null

  override fun fromJson(reader: JsonReader): GeoJsonLogRecord.InputRecord {
    var timestampNs: Long? = null
    var properties: Location.InputLocation? = null
    var geometry: PointGeometry? = null
    var locationTime: String? = null
    var type: String? = null
    var time: String? = null
    // These flags tell an absent key from an explicit null. For {"time": null}, time stays null
    // but time_set becomes true, so the null replaces the default. With no "time" key, the default
    // is kept.
    var locationTime_set = false
    var time_set = false

    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key is read again, and the last value wins.
      when (reader.selectName(options)) {
        // An explicit JSON null for a non-null property fails here, before the missing-key checks
        // below.
        0 -> timestampNs = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestampNs", "timestampNs",
            reader)
        1 -> properties = inputLocationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("properties",
            "properties", reader)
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
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only the two constructor arguments are required; the other properties fall back to the
    // record's defaults.
    if (timestampNs == null) {
      throw Util.missingProperty("timestampNs", "timestampNs", reader)
    }
    if (properties == null) {
      throw Util.missingProperty("properties", "properties", reader)
    }
    return GeoJsonLogRecord.InputRecord(timestampNs, properties).apply {
      // geometry and type are null here only when their keys were absent, since an explicit null
      // already threw, so null means keep the default.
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

  override fun toJson(writer: JsonWriter, value_: GeoJsonLogRecord.InputRecord?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("timestampNs")
    longAdapter.toJson(writer, value_.timestampNs)
    writer.name("properties")
    inputLocationAdapter.toJson(writer, value_.properties)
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
   * Capacity 50 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 28 for the
   * type name and 1 for ')'.
   */
  override fun toString(): String = buildString(50) {
    append("GeneratedJsonAdapter(").append("GeoJsonLogRecord.InputRecord").append(')')
  }
}
