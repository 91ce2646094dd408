/*
 * Converts Strategy.OnJumpOrDivergence.ReachabilityParams to and from a JSON object with Moshi.
 * fromJson reads keys in any order into nullable locals and builds the value only after the object
 * closes, so a missing field is reported after the whole object has been consumed. toJson always
 * writes all three fields in a fixed order. Delegate adapters for the float, long and boolean
 * fields are fetched once from the Moshi instance at construction.
 */
package ru.yandex.taxi.locationsdk.core.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class Strategy_OnJumpOrDivergence_ReachabilityParamsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Strategy.OnJumpOrDivergence.ReachabilityParams>() {
  /**
   * The order of these names sets the indexes that fromJson's when branches expect: 0 is
   * maxSpeedMS, 1 is jitterThresholdMs and 2 is useAccuracy. Reordering the names without changing
   * the branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("maxSpeedMS",
      "jitterThresholdMs", "useAccuracy")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "maxSpeedMS")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "jitterThresholdMs")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "useAccuracy")

  public override fun fromJson(reader: JsonReader): Strategy.OnJumpOrDivergence.ReachabilityParams {
    var maxSpeedMS: Float? = null
    var jitterThresholdMs: Long? = null
    var useAccuracy: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name not in options, so unknown keys are skipped along with
      // their values. If a key appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        // An explicit JSON null for any field throws at once rather than counting as absent.
        0 -> {
          // maxSpeedMS
          maxSpeedMS = floatAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("maxSpeedMS", "maxSpeedMS", reader)
        }
        1 -> {
          // jitterThresholdMs
          jitterThresholdMs = longAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("jitterThresholdMs", "jitterThresholdMs", reader)
        }
        2 -> {
          // useAccuracy
          useAccuracy = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("useAccuracy", "useAccuracy", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field that is still null here never appeared in the object, so its elvis throws a
    // missing-property error that names that field.
    return Strategy.OnJumpOrDivergence.ReachabilityParams(
      maxSpeedMS = maxSpeedMS ?: throw Util.missingProperty("maxSpeedMS", "maxSpeedMS", reader),
      jitterThresholdMs = jitterThresholdMs ?: throw Util.missingProperty("jitterThresholdMs",
          "jitterThresholdMs", reader),
      useAccuracy = useAccuracy ?: throw Util.missingProperty("useAccuracy", "useAccuracy",
          reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Strategy.OnJumpOrDivergence.ReachabilityParams?) {
    // Null values are rejected here, so callers that need null output must wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("maxSpeedMS")
    floatAdapter.toJson(writer, value_.maxSpeedMS)
    writer.name("jitterThresholdMs")
    longAdapter.toJson(writer, value_.jitterThresholdMs)
    writer.name("useAccuracy")
    booleanAdapter.toJson(writer, value_.useAccuracy)
    writer.endObject()
  }

  public override fun toString(): String =
      buildString(68) {
        append("GeneratedJsonAdapter(").append(
            "Strategy.OnJumpOrDivergence.ReachabilityParams").append(')')
      }
}
