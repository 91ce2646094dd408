/*
 * Reads and writes Strategy.SelectSource as a five-key JSON object through Moshi adapters for its
 * Long, Boolean and set fields. While reading, a bit mask records which of the three keys with
 * defaults were seen. If all three were seen, the plain constructor is called; otherwise a
 * reflective constructor that takes the mask fills the absent ones with their defaults. Writing
 * always emits all five keys in a fixed order.
 */
package ru.yandex.taxi.locationsdk.core.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import ru.yandex.taxi.locationsdk.core.api.LocationSource.InputSource
import ru.yandex.taxi.locationsdk.core.api.LocationSource.OutputSource

internal class Strategy_SelectSourceJsonAdapter(moshi: Moshi) :
    JsonAdapter<Strategy.SelectSource>() {
  /**
   * The key order here fixes the indexes that selectName returns in fromJson, from 0 for version
   * through 4 for checkSpoofing.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("version", "useCoroutines",
      "sources", "outputSources", "checkSpoofing")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "version")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "useCoroutines")

  private val setOfInputAdapter: JsonAdapter<Set<InputSource>> =
      moshi.adapter(Types.newParameterizedType(Set::class.java, InputSource::class.java),
      emptySet(), "sources")

  private val nullableSetOfOutputAdapter: JsonAdapter<Set<OutputSource>?> =
      moshi.adapter(Types.newParameterizedType(Set::class.java, OutputSource::class.java),
      emptySet(), "outputSources")

  /**
   * Looked up on the first use of the defaults path and then cached. Concurrent first calls may
   * each look it up, and the last write is kept.
   */
  @Volatile
  private var constructorRef: Constructor<Strategy.SelectSource>? = null

  override fun fromJson(reader: JsonReader): Strategy.SelectSource {
    reader.beginObject()
    // Starts with all bits set, and each key with a default clears its bit when read. The bit
    // values are 2 for useCoroutines, 8 for outputSources and 16 for checkSpoofing, matching their
    // constructor positions 1, 3 and 4.
    var mask0 = -1
    var version: Long? = null
    var useCoroutines: Boolean = false
    var sources: Set<InputSource>? = null
    var outputSources: Set<OutputSource>? = null
    var checkSpoofing: Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped along with their values, so extra fields do not fail parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> version = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version", reader)
        1 -> {
          useCoroutines = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("useCoroutines", "useCoroutines",
              reader)
          // $mask &= ~2
          mask0 = mask0.and(2.inv())
        }
        2 -> sources = setOfInputAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sources", "sources", reader)
        3 -> {
          // There is no null check here: an explicit null is accepted and still clears the bit, so
          // null is passed instead of the default.
          outputSources = nullableSetOfOutputAdapter.fromJson(reader)
          // $mask &= ~8
          mask0 = mask0.and(8.inv())
        }
        4 -> {
          checkSpoofing = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("checkSpoofing", "checkSpoofing",
              reader)
          // $mask &= ~16
          mask0 = mask0.and(16.inv())
        }
      }
    }
    reader.endObject()
    // All parameters with default values were present
    return if (0xffffffe5.toInt() == mask0) {
      Strategy.SelectSource(version ?: throw Util.missingProperty("version", "version", reader), useCoroutines,
          sources ?: throw Util.missingProperty("sources", "sources", reader), outputSources, checkSpoofing)
    } else {
      // For example, a JSON object with only version and sources leaves mask0 at -1. Every
      // defaulted parameter then takes its default, and the false values passed below for the
      // Booleans are not used.
      val localConstructor: Constructor<Strategy.SelectSource> = this.constructorRef ?:
          Strategy.SelectSource::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Set::class.java, Set::class.java, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(version ?: throw Util.missingProperty("version", "version", reader), useCoroutines,
          sources ?: throw Util.missingProperty("sources", "sources", reader), outputSources, checkSpoofing, mask0, null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Strategy.SelectSource?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("version")
    longAdapter.toJson(writer, value_.version)
    writer.name("useCoroutines")
    booleanAdapter.toJson(writer, value_.useCoroutines)
    writer.name("sources")
    setOfInputAdapter.toJson(writer, value_.sources)
    writer.name("outputSources")
    nullableSetOfOutputAdapter.toJson(writer, value_.outputSources)
    writer.name("checkSpoofing")
    booleanAdapter.toJson(writer, value_.checkSpoofing)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("Strategy.SelectSource").append(')')
  }
}
