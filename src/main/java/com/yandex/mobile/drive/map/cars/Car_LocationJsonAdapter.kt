/*
 * Converts Car.Location to and from a JSON object of four nullable doubles, course, precision, lat
 * and lon, all through one shared Moshi Double adapter. Reading fills a default Car.Location only
 * for the keys that appeared. Writing always emits the four keys in the same order.
 */
package com.yandex.mobile.drive.map.cars

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class Car_LocationJsonAdapter(moshi: Moshi) : JsonAdapter<Car.Location>() {
  /**
   * The positions give the selectName results handled in fromJson: course 0, precision 1, lat 2,
   * lon 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("course", "precision", "lat",
      "lon")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "course")

  @Suppress("DEPRECATION")
  public override fun fromJson(reader: JsonReader): Car.Location {
    var course: Double? = null
    var precision: Double? = null
    var lat: Double? = null
    var lon: Double? = null

    // The flags record which keys were read, so {"course": null} clears course, while an omitted
    // course keeps the Car.Location default.
    var _set__course = 0
    var _set_precision = 0
    var _set_lat = 0
    var _set_lon = 0

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          course = nullableDoubleAdapter.fromJson(reader)
          _set__course = 1
        }
        1 -> {
          precision = nullableDoubleAdapter.fromJson(reader)
          _set_precision = 1
        }
        2 -> {
          lat = nullableDoubleAdapter.fromJson(reader)
          _set_lat = 1
        }
        3 -> {
          lon = nullableDoubleAdapter.fromJson(reader)
          _set_lon = 1
        }
        -1 -> {
          // For an unmatched name, skipName consumes the key that selectName left in place, and
          // skipValue then drops its whole value, including any nested object.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val _result = Car.Location()
    if (_set__course != 0) {
      _result.course = course
    }
    if (_set_precision != 0) {
      _result.precision = precision
    }
    if (_set_lat != 0) {
      _result.lat = lat
    }
    if (_set_lon != 0) {
      _result.lon = lon
    }
    return _result
  }

  public override fun toJson(writer: JsonWriter, value_: Car.Location?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("course")
    nullableDoubleAdapter.toJson(writer, value_.course)
    writer.name("precision")
    nullableDoubleAdapter.toJson(writer, value_.precision)
    writer.name("lat")
    nullableDoubleAdapter.toJson(writer, value_.lat)
    writer.name("lon")
    nullableDoubleAdapter.toJson(writer, value_.lon)
    writer.endObject()
  }

  /**
   * Capacity 34 is the exact length: 21 for the prefix, 12 for Car.Location and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("Car.Location").append(')')
    }
}
