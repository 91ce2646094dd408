/*
 * Reads and writes Strategy.SpeedTransformParams as a JSON object with the single required key
 * speedValueLifetimeMs, skipping any other keys on read.
 */
package ru.yandex.taxi.locationsdk.core.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class Strategy_SpeedTransformParamsJsonAdapter(moshi: Moshi) :
    JsonAdapter<Strategy.SpeedTransformParams>() {
  private val options: JsonReader.Options = JsonReader.Options.of("speedValueLifetimeMs")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "speedValueLifetimeMs")

  override fun fromJson(reader: JsonReader): Strategy.SpeedTransformParams {
    reader.beginObject()
    var speedValueLifetimeMs: Long? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null throws unexpectedNull, while a missing key throws missingProperty after
        // the object is closed.
        0 -> speedValueLifetimeMs = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "speedValueLifetimeMs", "speedValueLifetimeMs", reader)
      }
    }
    reader.endObject()
    return Strategy.SpeedTransformParams(speedValueLifetimeMs ?: throw Util.missingProperty("speedValueLifetimeMs",
        "speedValueLifetimeMs", reader))
  }

  /**
   * A null value throws here instead of being written; JSON null is written only when the adapter
   * is wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: Strategy.SpeedTransformParams?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("speedValueLifetimeMs")
    longAdapter.toJson(writer, value_.speedValueLifetimeMs)
    writer.endObject()
  }

  /**
   * A capacity of 51 fits the result exactly: 21 characters of prefix, 29 of the type name and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("Strategy.SpeedTransformParams").append(')') }
}
