/*
 * Converts between Column and a JSON object with an optional id string using Moshi. fromJson reads
 * id only when it is present and skips every other key, and toJson writes id back under the same
 * name.
 */
package com.yandex.mobile.drive.map.content.fueling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ColumnJsonAdapter(moshi: Moshi) : JsonAdapter<Column>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * The capacity 28 matches the label's length: 21 prefix characters, 6 for Column and 1 closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Column").append(')') }

  public override fun fromJson(reader: JsonReader): Column {
    var id: String? = null
    var id_set = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          id_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = Column()
    // A missing id keeps the default that Column() gives, while an explicit JSON null overwrites
    // it with null.
    if (id_set) result.id = id
    return result
  }

  public override fun toJson(writer: JsonWriter, value_: Column?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
