/*
 * Converts VisualChannels to and from a JSON object keyed by the ten channel names. fromJson reads
 * keys in any order into locals and uses flags to track whether each nullable field key appeared.
 * It then copies the values onto a default VisualChannels, so absent keys keep the class defaults.
 * toJson writes all ten keys in a fixed order.
 */
package ru.yandex.taxi.locationsdk.serialization.kepler

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class VisualChannelsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VisualChannels>() {
  /**
   * Position in this list is the index that selectName returns, so the order must match the when
   * branches 0 to 9 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("colorField", "colorScale",
      "sizeField", "sizeScale", "strokeColorField", "strokeColorScale", "heightField",
      "heightScale", "radiusField", "radiusScale")

  /**
   * Serves the four untyped field properties, so any JSON value, including null, is accepted for
   * them.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "colorField")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "colorScale")

  private val nullableVisualChannelsFieldAdapter: JsonAdapter<VisualChannelsField?> =
      moshi.adapter(VisualChannelsField::class.java, emptySet(), "sizeFiled")

  @Volatile
  private var constructorRef: Constructor<VisualChannels>? = null

  override fun fromJson(reader: JsonReader): VisualChannels {
    var colorField: Any? = null
    var colorScale: String? = null
    var sizeFiled: VisualChannelsField? = null
    var sizeScale: String? = null
    var strokeColorField: Any? = null
    var strokeColorScale: String? = null
    var heightField: Any? = null
    var heightScale: String? = null
    var radiusField: Any? = null
    var radiusScale: String? = null
    // These flags separate an absent key from an explicit null. Only a key that is present, even
    // {"colorField": null}, overwrites the default.
    var colorField_set = false
    var sizeFiled_set = false
    var strokeColorField_set = false
    var heightField_set = false
    var radiusField_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          colorField = nullableAnyAdapter.fromJson(reader)
          colorField_set = true
        }

        // Scale keys must be non-null strings; a JSON null throws here instead of falling back to
        // "linear".
        1 -> colorScale = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("colorScale",
            "colorScale", reader)

        2 -> {
          // A non-null object here is decoded by VisualChannelsFieldJsonAdapter, so it must carry
          // both name and type.
          sizeFiled = nullableVisualChannelsFieldAdapter.fromJson(reader)
          sizeFiled_set = true
        }

        3 -> sizeScale = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sizeScale",
            "sizeScale", reader)

        4 -> {
          strokeColorField = nullableAnyAdapter.fromJson(reader)
          strokeColorField_set = true
        }

        5 -> strokeColorScale = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("strokeColorScale", "strokeColorScale",
            reader)

        6 -> {
          heightField = nullableAnyAdapter.fromJson(reader)
          heightField_set = true
        }

        7 -> heightScale = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("heightScale",
            "heightScale", reader)

        8 -> {
          radiusField = nullableAnyAdapter.fromJson(reader)
          radiusField_set = true
        }

        9 -> radiusScale = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("radiusScale",
            "radiusScale", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Built with no accField, so sizeFiled starts null and stays null unless the sizeField key was
    // present. For example, {"sizeScale":"sqrt"} yields sizeFiled null, sizeScale "sqrt" and every
    // other scale "linear".
    return VisualChannels().apply {
      if (colorField_set) {
        this.colorField = colorField
      }
      // A null local here means the key was absent, because a present null already threw, so the
      // property keeps its "linear" default.
      this.colorScale = colorScale ?: this.colorScale
      if (sizeFiled_set) {
        this.sizeFiled = sizeFiled
      }
      this.sizeScale = sizeScale ?: this.sizeScale
      if (strokeColorField_set) {
        this.strokeColorField = strokeColorField
      }
      this.strokeColorScale = strokeColorScale ?: this.strokeColorScale
      if (heightField_set) {
        this.heightField = heightField
      }
      this.heightScale = heightScale ?: this.heightScale
      if (radiusField_set) {
        this.radiusField = radiusField
      }
      this.radiusScale = radiusScale ?: this.radiusScale
    }
  }

  override fun toJson(writer: JsonWriter, value_: VisualChannels?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("colorField")
    // Null fields reach the writer as JSON nulls, and whether their keys appear depends on the
    // writer's serializeNulls setting.
    nullableAnyAdapter.toJson(writer, value_.colorField)
    writer.name("colorScale")
    stringAdapter.toJson(writer, value_.colorScale)
    writer.name("sizeField")
    // The property is named sizeFiled but is written under the "sizeField" key, matching its @Json
    // name.
    nullableVisualChannelsFieldAdapter.toJson(writer, value_.sizeFiled)
    writer.name("sizeScale")
    stringAdapter.toJson(writer, value_.sizeScale)
    writer.name("strokeColorField")
    nullableAnyAdapter.toJson(writer, value_.strokeColorField)
    writer.name("strokeColorScale")
    stringAdapter.toJson(writer, value_.strokeColorScale)
    writer.name("heightField")
    nullableAnyAdapter.toJson(writer, value_.heightField)
    writer.name("heightScale")
    stringAdapter.toJson(writer, value_.heightScale)
    writer.name("radiusField")
    nullableAnyAdapter.toJson(writer, value_.radiusField)
    writer.name("radiusScale")
    stringAdapter.toJson(writer, value_.radiusScale)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(VisualChannels)"
}
