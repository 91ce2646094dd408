/*
 * Converts FuelingMap.FuelTypeDto to and from JSON. The key tag_name maps to tagName, tag_hr_name
 * to title, and fuel_types to types. Both text fields share one nullable string adapter, and types
 * uses a List<String> adapter from the same Moshi.
 */
package com.yandex.mobile.drive.map.content.fueling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class FuelingMap_FuelTypeDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FuelingMap.FuelTypeDto>() {
  /**
   * Index 0 is tag_name, 1 is tag_hr_name and 2 is fuel_types, matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tag_name", "tag_hr_name",
      "fuel_types")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "tagName")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "types")

  override fun fromJson(reader: JsonReader): FuelingMap.FuelTypeDto {
    var tagName: String? = null
    var title: String? = null
    var types: List<String>? = null
    // Each flag records that its key was read, so a key missing from the input leaves that
    // property at the FuelTypeDto() default. An explicit null still overwrites it.
    var tagName_set: Boolean = false
    var title_set: Boolean = false
    var types_set: Boolean = false

    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key is read again and the later value wins.
      when (reader.selectName(options)) {
        0 -> { tagName = nullableStringAdapter.fromJson(reader)
        tagName_set = true
        }
        1 -> { title = nullableStringAdapter.fromJson(reader)
        title_set = true
        }
        2 -> { types = nullableListOfStringAdapter.fromJson(reader)
        types_set = true
        }
         -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unlisted keys are skipped with their whole value, nested objects included.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Properties are set after the object is closed, so one constructed instance gets the values
    // gathered in the loop.
    return FuelingMap.FuelTypeDto().apply {
      if (tagName_set) {
        this.tagName = tagName
      }
      if (title_set) {
        this.title = title
      }
      if (types_set) {
        this.types = types
      }
    }
  }

  override fun toJson(writer: JsonWriter, `value_`: FuelingMap.FuelTypeDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tag_name")
    nullableStringAdapter.toJson(writer, value_.tagName)
    writer.name("tag_hr_name")
    // The title property goes back out under the tag_hr_name key, so a read and a write keep the
    // same JSON names.
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("fuel_types")
    nullableListOfStringAdapter.toJson(writer, value_.types)
    writer.endObject()
  }

  /**
   * The capacity equals the exact length of the built string: 21 + 22 + 1 = 44.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("FuelingMap.FuelTypeDto").append(')')
    }
}
