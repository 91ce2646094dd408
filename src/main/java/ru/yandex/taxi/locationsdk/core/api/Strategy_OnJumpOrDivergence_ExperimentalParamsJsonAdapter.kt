/*
 * Converts Strategy.OnJumpOrDivergence.ExperimentalParams to and from a JSON object with the keys
 * "jumpFilter" and "estimatorParams", handing each value to an adapter taken from the supplied
 * Moshi instance. While reading, fromJson records in a bitmask which keys appeared. If both
 * appeared it calls the primary constructor. Otherwise it calls the Kotlin default-arguments
 * constructor, looked up by reflection once and then cached, so that absent keys take their
 * declared defaults.
 */
package ru.yandex.taxi.locationsdk.core.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Strategy_OnJumpOrDivergence_ExperimentalParamsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Strategy.OnJumpOrDivergence.ExperimentalParams>() {
  private val options: JsonReader.Options = JsonReader.Options.of("jumpFilter", "estimatorParams")

  private val nullableJumpFilterAdapter:
      JsonAdapter<Strategy.OnJumpOrDivergence.ExperimentalParams.JumpFilter?> =
      moshi.adapter<Strategy.OnJumpOrDivergence.ExperimentalParams.JumpFilter?>(
      Strategy.OnJumpOrDivergence.ExperimentalParams.JumpFilter::class.java, emptySet(),
      "jumpFilter")

  private val nullableEstimatedLocationParamsAdapter:
      JsonAdapter<Strategy.EstimatedLocationParams?> = moshi.adapter<Strategy.EstimatedLocationParams?>(Strategy.EstimatedLocationParams::class.java,
      emptySet(), "estimatorParams")

  @Volatile
  private var constructorRef: Constructor<Strategy.OnJumpOrDivergence.ExperimentalParams>? = null

  override fun fromJson(reader: JsonReader): Strategy.OnJumpOrDivergence.ExperimentalParams {
    var jumpFilter: Strategy.OnJumpOrDivergence.ExperimentalParams.JumpFilter? = null
    var estimatorParams: Strategy.EstimatedLocationParams? = null
    // Every bit starts set. "jumpFilter" clears bit 0 and "estimatorParams" clears bit 1, so a bit
    // that is still set afterwards means that key was absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is accepted and still clears the bit, so an explicit null replaces the
          // property's default. If a key repeats, the later value overwrites the earlier one.
          jumpFilter = nullableJumpFilterAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          estimatorParams = nullableEstimatedLocationParamsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFFC is -1 with bits 0 and 1 cleared, which means both keys were seen.
    if (mask0 == 0xFFFFFFFC.toInt()) {
      return Strategy.OnJumpOrDivergence.ExperimentalParams(
        jumpFilter = jumpFilter,
        estimatorParams = estimatorParams,
      )
    } else {
      // For each bit still set, the constructor ignores the null passed in and uses that
      // parameter's default. For example, if only "jumpFilter" is present the mask is 0xFFFFFFFD,
      // so estimatorParams gets its default. The trailing null fills the marker parameter.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Strategy.OnJumpOrDivergence.ExperimentalParams> =
          constructorRef ?:
          Strategy.OnJumpOrDivergence.ExperimentalParams::class.java.getDeclaredConstructor(
          Strategy.OnJumpOrDivergence.ExperimentalParams.JumpFilter::class.java,
          Strategy.EstimatedLocationParams::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Concurrent first calls may each look up the constructor and store it; the stored results
        // are equivalent, and @Volatile makes the reference visible to other threads.
        constructorRef = it
      }
      return localConstructor.newInstance(jumpFilter,
          estimatorParams,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Strategy.OnJumpOrDivergence.ExperimentalParams?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("jumpFilter")
    // Null properties go through the nullable adapters; whether the writer emits them depends on
    // its serializeNulls setting.
    nullableJumpFilterAdapter.toJson(writer, value_.jumpFilter)
    writer.name("estimatorParams")
    nullableEstimatedLocationParamsAdapter.toJson(writer, value_.estimatorParams)
    writer.endObject()
  }

  override fun toString(): String = buildString(68) {
      append("GeneratedJsonAdapter(").append("Strategy.OnJumpOrDivergence.ExperimentalParams").append(')')
    }
}
