/*
 * Converts GeoJsonLogRecord.RealtimeOutputRecord to and from JSON objects through Moshi, handing
 * each field to a child adapter fetched once from the Moshi instance at construction. Reading
 * matches each key against a fixed name table and keeps the last value seen per key. It then
 * builds the record from the two required fields and assigns the four optional ones onto it
 * afterwards. Writing emits all six keys in one fixed order, whatever their values.
 */
package ru.yandex.taxi.locationsdk.serialization.geojson

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class GeoJsonLogRecord_RealtimeOutputRecordJsonAdapter(moshi: Moshi) :
    JsonAdapter<GeoJsonLogRecord.RealtimeOutputRecord>() {
  private val options: JsonReader.Options

  private val longAdapter: JsonAdapter<Long>

  private val oldOutputLocationAdapter: JsonAdapter<OldOutputLocation>

  private val pointGeometryAdapter: JsonAdapter<PointGeometry>

  private val nullableStringAdapter: JsonAdapter<String?>

  private val stringAdapter: JsonAdapter<String>

  @Volatile
  private var constructorRef: Constructor<GeoJsonLogRecord.RealtimeOutputRecord>? = null

  init {
    // The position of each name is the index selectName returns in fromJson, so reordering this
    // list means renumbering the when branches to match.
    this.options =
    JsonReader.Options.of("timestampNs", "properties", "geometry", "locationTime", "type", "time")
    this.longAdapter = moshi.adapter<Long>(Long::class.java, emptySet<Annotation>(), "timestampNs")
    this.oldOutputLocationAdapter =
        moshi.adapter<OldOutputLocation>(OldOutputLocation::class.java, emptySet<Annotation>(),
        "properties")
    this.pointGeometryAdapter =
        moshi.adapter<PointGeometry>(PointGeometry::class.java, emptySet<Annotation>(),
        "geometry")
    // This single nullable adapter serves both locationTime and time in fromJson and toJson.
    this.nullableStringAdapter =
        moshi.adapter<String?>(String::class.java, emptySet<Annotation>(),
        "locationTime")
    this.stringAdapter = moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "type")
  }

  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("GeoJsonLogRecord.RealtimeOutputRecord").append(')')
  }

  public override fun fromJson(reader: JsonReader): GeoJsonLogRecord.RealtimeOutputRecord {
    var timestampNs: Long? = null
    var properties: OldOutputLocation? = null
    var geometry: PointGeometry? = null
    var locationTime: String? = null
    var type: String? = null
    var time: String? = null
    // These flags separate an explicit JSON null from an absent key for the two nullable string
    // fields, which a plain null check on the value cannot do.
    var locationTimeSet = false
    var timeSet = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a non-null field fails at once with unexpectedNull instead of being
          // treated like a missing key.
          timestampNs = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestampNs",
              "timestampNs", reader)
        }

        1 -> {
          properties = oldOutputLocationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("properties",
              "properties", reader)
        }

        2 -> {
          geometry = pointGeometryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("geometry",
              "geometry", reader)
        }

        3 -> {
          locationTime = nullableStringAdapter.fromJson(reader)
          locationTimeSet = true
        }

        4 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
        }

        5 -> {
          time = nullableStringAdapter.fromJson(reader)
          timeSet = true
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a whole nested object or array as well, so unknown keys of any
          // shape are passed over without failing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only timestampNs and properties are required, and the check runs after the whole object is
    // read; for example {"properties":{...}} without timestampNs throws missingProperty, and a key
    // given twice keeps its later value.
    val localTimestampNs = timestampNs ?: throw Util.missingProperty("timestampNs", "timestampNs",
        reader)
    val localProperties = properties ?: throw Util.missingProperty("properties", "properties",
        reader)
    val result = GeoJsonLogRecord.RealtimeOutputRecord(timestampNs = localTimestampNs, properties = localProperties)
    result.apply {
      // An absent or unread geometry or type keeps the constructor's value, while locationTime and
      // time take the parsed value whenever the key was present, so {"time":null} clears time but
      // omitting "time" leaves it as constructed.
      this.geometry = geometry ?: this.geometry
      this.locationTime = if (locationTimeSet) locationTime else this.locationTime
      this.type = type ?: this.type
      this.time = if (timeSet) time else this.time
    }
    return result
  }

  public override fun toJson(writer: JsonWriter, value_: GeoJsonLogRecord.RealtimeOutputRecord?) {
    // Null is rejected here, so callers that need to write null must wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("timestampNs")
    longAdapter.toJson(writer, value_.timestampNs)
    writer.name("properties")
    oldOutputLocationAdapter.toJson(writer, value_.properties)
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
}
