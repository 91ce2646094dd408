/*
 * Converts FuelingMap to and from JSON with Moshi. The "map" object and the "fuel_types" list are
 * handled by adapters that the given Moshi supplies for the nested types. fromJson fills a fresh
 * FuelingMap only with the keys that appear in the input, and toJson writes map first, then
 * fuel_types.
 */
package com.yandex.mobile.drive.map.content.fueling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class FuelingMapJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FuelingMap>() {
  /**
   * selectName returns the index into this list, so 0 means "map" and 1 means "fuel_types".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("map", "fuel_types")

  private val nullableMapAdapter: JsonAdapter<FuelingMap.Map?> =
      moshi.adapter(FuelingMap.Map::class.java, emptySet(), "map")

  private val nullableListOfFuelTypeDtoAdapter:
      JsonAdapter<List<FuelingMap.FuelTypeDto>?> =
      moshi.adapter(
          Types.newParameterizedType(List::class.java, FuelingMap.FuelTypeDto::class.java),
          emptySet(), "fuelTypes")

  override fun fromJson(reader: JsonReader): FuelingMap {
    var map: FuelingMap.Map? = null
    var fuelTypes: List<FuelingMap.FuelTypeDto>? = null
    // An absent key keeps the default from FuelingMap(), while an explicit JSON null overwrites it
    // with null.
    var map_set: Boolean = false
    var fuelTypes_set: Boolean = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> { map = nullableMapAdapter.fromJson(reader)
        map_set = true
        }
        1 -> { fuelTypes = nullableListOfFuelTypeDtoAdapter.fromJson(reader)
        fuelTypes_set = true
        }
         -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Any key other than the two listed, for example "version", has its name and value
          // skipped whole.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FuelingMap().apply {
      if (map_set) {
        this.map = map
      }
      if (fuelTypes_set) {
        this.fuelTypes = fuelTypes
      }
    }
  }

  override fun toJson(writer: JsonWriter, `value_`: FuelingMap?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("map")
    nullableMapAdapter.toJson(writer, value_.map)
    writer.name("fuel_types")
    nullableListOfFuelTypeDtoAdapter.toJson(writer, value_.fuelTypes)
    writer.endObject()
  }

  /**
   * The capacity equals the exact length of the built string: 21 + 10 + 1 = 32.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("FuelingMap").append(')')
    }
}
