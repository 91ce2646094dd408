/*
 * Converts FuelingMap.Map, an object with a single stations list, to and from JSON. Each Station
 * element is read and written by the adapter that Moshi supplies for Station.
 */
package com.yandex.mobile.drive.map.content.fueling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class FuelingMap_MapJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FuelingMap.Map>() {
  private val options: JsonReader.Options = JsonReader.Options.of("stations")

  private val nullableListOfStationAdapter: JsonAdapter<List<Station>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Station::class.java), emptySet(),
      "stations")

  override fun fromJson(reader: JsonReader): FuelingMap.Map {
    var stations: List<Station>? = null
    // If stations is not in the input, the flag stays false and the FuelingMap.Map() default is
    // kept; an explicit null replaces it.
    var stations_set: Boolean = false

    reader.beginObject()
    while (reader.hasNext()) {
      // Only index 0, for "stations", is known; every other key falls to -1.
      when (reader.selectName(options)) {
        0 -> { stations = nullableListOfStationAdapter.fromJson(reader)
        stations_set = true
        }
         -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The list produced by the list adapter is assigned as returned.
    return FuelingMap.Map().apply {
      if (stations_set) {
        this.stations = stations
      }
    }
  }

  override fun toJson(writer: JsonWriter, `value_`: FuelingMap.Map?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("stations")
    nullableListOfStationAdapter.toJson(writer, value_.stations)
    writer.endObject()
  }

  /**
   * The capacity equals the exact length of the built string: 21 + 14 + 1 = 36.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("FuelingMap.Map").append(')')
    }
}
