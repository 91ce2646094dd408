/*
 * Moshi adapter that reads and writes FlutterMessageDto as a JSON object with nullable string
 * fields type and data; both fields go through one shared nullable string adapter.
 */
package com.yandex.mobile.drive.flutter.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FlutterMessageDtoJsonAdapter(moshi: Moshi) : JsonAdapter<FlutterMessageDto>() {
  /**
   * The order here fixes the selectName indices: 0 is type and 1 is data.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "data")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "type")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("FlutterMessageDto").append(')') }

  override fun fromJson(reader: JsonReader): FlutterMessageDto {
    var type: String? = null
    var data: String? = null
    // The seen flags tell an absent key from an explicit null, so only keys present in the JSON
    // overwrite the DTO defaults; a repeated key keeps its last value.
    var seenType = false
    var seenData = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = nullableStringAdapter.fromJson(reader)
          seenType = true
        }
        1 -> {
          data = nullableStringAdapter.fromJson(reader)
          seenData = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FlutterMessageDto().apply {
      if (seenType) {
        this.type = type
      }
      if (seenData) {
        this.data = data
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: FlutterMessageDto?) {
    // Both names are always written, as JSON null when empty, and a null DTO throws instead of
    // being written as null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)

    writer.name("data")
    nullableStringAdapter.toJson(writer, value_.data)

    writer.endObject()
  }
}
