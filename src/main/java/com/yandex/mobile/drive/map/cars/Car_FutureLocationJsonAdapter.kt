/*
 * Converts Car.FutureLocation to and from JSON with the keys duration, area, lat and lon, using
 * nested Moshi adapters for a nullable Int, String and Double. fromJson builds a default
 * Car.FutureLocation and overwrites only the fields whose keys appeared. toJson writes all four
 * keys in a fixed order.
 */
package com.yandex.mobile.drive.map.cars

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class Car_FutureLocationJsonAdapter(moshi: Moshi) :
    JsonAdapter<Car.FutureLocation>() {
  /**
   * The list order fixes the selectName indices: duration 0, area 1, lat 2, lon 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("duration", "area", "lat", "lon")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "duration")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "area")

  /**
   * This adapter is reused for both lat and lon.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "lat")

  @Suppress("DEPRECATION")
  public override fun fromJson(reader: JsonReader): Car.FutureLocation {
    var duration: Int? = null
    var area: String? = null
    var lat: Double? = null
    var lon: Double? = null

    // A flag of 1 means the key was read, even as JSON null. For example, {"lat": null, "lon":
    // 37.6} sets lat to null and lon to 37.6, and leaves duration and area at their defaults.
    var _set__duration = 0
    var _set_area = 0
    var _set_lat = 0
    var _set_lon = 0

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          duration = nullableIntAdapter.fromJson(reader)
          _set__duration = 1
        }
        1 -> {
          area = nullableStringAdapter.fromJson(reader)
          _set_area = 1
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
          // Unknown names are skipped along with their values, so extra fields do not make parsing
          // fail.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val _result = Car.FutureLocation()
    if (_set__duration != 0) {
      _result.duration = duration
    }
    if (_set_area != 0) {
      _result.area = area
    }
    if (_set_lat != 0) {
      _result.lat = lat
    }
    if (_set_lon != 0) {
      _result.lon = lon
    }
    return _result
  }

  public override fun toJson(writer: JsonWriter, value_: Car.FutureLocation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("duration")
    nullableIntAdapter.toJson(writer, value_.duration)
    writer.name("area")
    nullableStringAdapter.toJson(writer, value_.area)
    writer.name("lat")
    nullableDoubleAdapter.toJson(writer, value_.lat)
    writer.name("lon")
    nullableDoubleAdapter.toJson(writer, value_.lon)
    writer.endObject()
  }

  /**
   * Capacity 40 is exact: 21 for the prefix, plus 18 for Car.FutureLocation, plus 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("Car.FutureLocation").append(')')
    }
}
