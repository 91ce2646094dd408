/*
 * Reads and writes Field as a JSON object of four string keys, which all share one String adapter.
 * fromJson collects each key in whatever order it appears and rejects an explicit null at once.
 * Only after the closing brace does it check that all four keys were present, and then it calls
 * the constructor. toJson writes the four keys in a fixed order. tooltip is neither read nor
 * written, so a parsed Field always has its default.
 */
package ru.yandex.taxi.locationsdk.serialization.kepler

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class FieldJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Field>() {
  /**
   * Indices 0 to 3 map to name, type, format and analyzerType, so reordering these strings would
   * send values into the wrong variables.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "type", "format",
      "analyzerType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "name")

  @Volatile
  private var constructorRef: Constructor<Field>? = null

  override fun fromJson(reader: JsonReader): Field {
    var name: String? = null
    var type: String? = null
    var format: String? = null
    var analyzerType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
        }
        1 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
        }
        2 -> {
          format = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("format", "format",
              reader)
        }
        3 -> {
          analyzerType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("analyzerType",
              "analyzerType", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName and then skipValue discard the unknown key together with its whole value,
          // nested or not, so extra keys do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are checked in order, so when several keys are missing, the error names the first
    // one in this list.
    return Field(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        format = format ?: throw Util.missingProperty("format", "format", reader),
        analyzerType = analyzerType ?: throw Util.missingProperty("analyzerType", "analyzerType",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Field?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("format")
    stringAdapter.toJson(writer, value_.format)
    writer.name("analyzerType")
    stringAdapter.toJson(writer, value_.analyzerType)
    writer.endObject()
  }

  /**
   * The label is sized for the 27 characters of "GeneratedJsonAdapter(Field)".
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Field").append(')') }
}
