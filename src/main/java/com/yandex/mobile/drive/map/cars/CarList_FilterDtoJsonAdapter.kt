/*
 * Converts CarList.FilterDto to and from a JSON object with the keys id and name, using nested
 * Moshi adapters for a nullable Long and a nullable String. Reading fills a default FilterDto only
 * for the keys present in the input, and writing emits both keys every time.
 */
package com.yandex.mobile.drive.map.cars

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class CarList_FilterDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<CarList.FilterDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  @Suppress("DEPRECATION")
  public override fun fromJson(reader: JsonReader): CarList.FilterDto {
    var id: Long? = null
    var name: String? = null

    // These flags tell an absent key apart from a JSON null: {"name": null} sets name to null,
    // while {} keeps the constructor default.
    var _set__id = 0
    var _set_name = 0

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableLongAdapter.fromJson(reader)
          _set__id = 1
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          _set_name = 1
        }
        -1 -> {
          // selectName leaves an unmatched name unread, so the name is skipped first and then its
          // value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val _result = CarList.FilterDto()
    if (_set__id != 0) {
      _result.id = id
    }
    if (_set_name != 0) {
      _result.name = name
    }
    return _result
  }

  public override fun toJson(writer: JsonWriter, value_: CarList.FilterDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableLongAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  /**
   * Capacity 39 is the exact length: 21 for the prefix, 17 for CarList.FilterDto and 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("CarList.FilterDto").append(')')
    }
}
