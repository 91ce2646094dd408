/*
 * Converts Strategy.OnJumpOrDivergence.ExperimentalParams.JumpFilter to and from a flat JSON
 * object of sixteen numeric and boolean keys, sharing one primitive adapter per value type.
 * fromJson rejects JSON null for every key. It treats five keys (maxHistoryEffectiveIntervalMs,
 * the two stabilizing-state and the two jumped-state keys) as required and throws missingProperty
 * when any is absent. The other eleven may be omitted, and a bitmask tracks which were read: if
 * all eleven were read the primary constructor is used, otherwise a cached reflective
 * default-arguments constructor fills the gaps with declared defaults. toJson always writes all
 * sixteen keys.
 */
package ru.yandex.taxi.locationsdk.core.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Strategy_OnJumpOrDivergence_ExperimentalParams_JumpFilterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Strategy.OnJumpOrDivergence.ExperimentalParams.JumpFilter>() {
  /**
   * The position of each name here is the index that selectName returns and that the when branches
   * in fromJson match, so reordering this list requires renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("maxHistoryEffectiveIntervalMs",
      "maxHistoryIneffectiveDurationMs", "fallbackSpeedMps", "fallbackAccuracyM",
      "jitterThresholdMs", "relativeDistanceAdjustment", "minAbsoluteDistanceAdjustmentM",
      "maxAbsoluteDistanceAdjustmentM", "shortRelativeDistanceAdjustment",
      "shortMinAbsoluteDistanceAdjustmentM", "shortMaxAbsoluteDistanceAdjustmentM",
      "minStabilizingStateLocationCount", "minStabilizingStateDurationMs",
      "maxJumpedStateLocationCount", "maxJumpedStateDurationMs", "usePreviousStable")

  /**
   * One adapter per primitive type serves every field of that type. The name given here is just
   * the first field that uses it.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
      emptySet(), "maxHistoryEffectiveIntervalMs")

  private val doubleAdapter: JsonAdapter<Double> =
      moshi.adapter<Double>(Double::class.javaPrimitiveType, emptySet(), "fallbackSpeedMps")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "minStabilizingStateLocationCount")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "usePreviousStable")

  @Volatile
  private var constructorRef:
      Constructor<Strategy.OnJumpOrDivergence.ExperimentalParams.JumpFilter>? = null

  override fun fromJson(reader: JsonReader): Strategy.OnJumpOrDivergence.ExperimentalParams.JumpFilter {
    // Required fields start as null so that absence can be detected. The optional fields start
    // with placeholder values that are passed on only when their mask bit marks them absent, and
    // the constructor then discards them.
    var maxHistoryEffectiveIntervalMs: Long? = null
    var maxHistoryIneffectiveDurationMs: Long? = 0L
    var fallbackSpeedMps: Double? = 0.0
    var fallbackAccuracyM: Double? = 0.0
    var jitterThresholdMs: Long? = 0L
    var relativeDistanceAdjustment: Double? = 0.0
    var minAbsoluteDistanceAdjustmentM: Double? = 0.0
    var maxAbsoluteDistanceAdjustmentM: Double? = 0.0
    var shortRelativeDistanceAdjustment: Double? = 0.0
    var shortMinAbsoluteDistanceAdjustmentM: Double? = 0.0
    var shortMaxAbsoluteDistanceAdjustmentM: Double? = 0.0
    var minStabilizingStateLocationCount: Int? = null
    var minStabilizingStateDurationMs: Long? = null
    var maxJumpedStateLocationCount: Int? = null
    var maxJumpedStateDurationMs: Long? = null
    var usePreviousStable: Boolean? = false
    // Bits 1 to 10 and bit 15 belong to the optional keys, matching their index in options.
    // Required keys have no bit and are checked for null instead.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Required key with no mask bit. A JSON null throws unexpectedNull immediately rather than
        // being stored.
        0 -> maxHistoryEffectiveIntervalMs = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("maxHistoryEffectiveIntervalMs", "maxHistoryEffectiveIntervalMs",
            reader)
        1 -> {
          // Clearing bit 1 (0xFFFFFFFD) marks this optional key as supplied. Each following
          // optional branch clears the bit equal to its own index.
          maxHistoryIneffectiveDurationMs = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxHistoryIneffectiveDurationMs", "maxHistoryIneffectiveDurationMs", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          fallbackSpeedMps = doubleAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("fallbackSpeedMps", "fallbackSpeedMps", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          fallbackAccuracyM = doubleAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("fallbackAccuracyM", "fallbackAccuracyM", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          jitterThresholdMs = longAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("jitterThresholdMs", "jitterThresholdMs", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          relativeDistanceAdjustment = doubleAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("relativeDistanceAdjustment", "relativeDistanceAdjustment",
              reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          minAbsoluteDistanceAdjustmentM = doubleAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("minAbsoluteDistanceAdjustmentM", "minAbsoluteDistanceAdjustmentM",
              reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          maxAbsoluteDistanceAdjustmentM = doubleAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("maxAbsoluteDistanceAdjustmentM", "maxAbsoluteDistanceAdjustmentM",
              reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          shortRelativeDistanceAdjustment = doubleAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("shortRelativeDistanceAdjustment",
              "shortRelativeDistanceAdjustment", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          shortMinAbsoluteDistanceAdjustmentM = doubleAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("shortMinAbsoluteDistanceAdjustmentM",
              "shortMinAbsoluteDistanceAdjustmentM", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          shortMaxAbsoluteDistanceAdjustmentM = doubleAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("shortMaxAbsoluteDistanceAdjustmentM",
              "shortMaxAbsoluteDistanceAdjustmentM", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        // Indices 11 to 14 are required, so like index 0 they leave the mask unchanged.
        11 -> minStabilizingStateLocationCount = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("minStabilizingStateLocationCount",
            "minStabilizingStateLocationCount", reader)
        12 -> minStabilizingStateDurationMs = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("minStabilizingStateDurationMs", "minStabilizingStateDurationMs",
            reader)
        13 -> maxJumpedStateLocationCount = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("maxJumpedStateLocationCount", "maxJumpedStateLocationCount",
            reader)
        14 -> maxJumpedStateDurationMs = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("maxJumpedStateDurationMs", "maxJumpedStateDurationMs", reader)
        15 -> {
          usePreviousStable = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("usePreviousStable", "usePreviousStable", reader)
          // 0xFFFF7FFF clears bit 15 for the last optional key.
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped together with their values, so extra keys in the input do not
          // cause an error.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFF7801 keeps set only bits 0, 11 to 14 and 16 to 31, which means every optional bit (1
    // to 10 and 15) was cleared and all optional keys were present. For example, if only
    // fallbackSpeedMps is missing, bit 2 stays set, the mask is 0xFFFF7805 and the else branch
    // runs.
    if (mask0 == 0xFFFF7801.toInt()) {
      return Strategy.OnJumpOrDivergence.ExperimentalParams.JumpFilter(
        maxHistoryEffectiveIntervalMs = maxHistoryEffectiveIntervalMs ?:
            throw Util.missingProperty("maxHistoryEffectiveIntervalMs",
            "maxHistoryEffectiveIntervalMs", reader),
        maxHistoryIneffectiveDurationMs = maxHistoryIneffectiveDurationMs!!,
        fallbackSpeedMps = fallbackSpeedMps!!,
        fallbackAccuracyM = fallbackAccuracyM!!,
        jitterThresholdMs = jitterThresholdMs!!,
        relativeDistanceAdjustment = relativeDistanceAdjustment!!,
        minAbsoluteDistanceAdjustmentM = minAbsoluteDistanceAdjustmentM!!,
        maxAbsoluteDistanceAdjustmentM = maxAbsoluteDistanceAdjustmentM!!,
        shortRelativeDistanceAdjustment = shortRelativeDistanceAdjustment!!,
        shortMinAbsoluteDistanceAdjustmentM = shortMinAbsoluteDistanceAdjustmentM!!,
        shortMaxAbsoluteDistanceAdjustmentM = shortMaxAbsoluteDistanceAdjustmentM!!,
        minStabilizingStateLocationCount = minStabilizingStateLocationCount ?:
            throw Util.missingProperty("minStabilizingStateLocationCount",
            "minStabilizingStateLocationCount", reader),
        minStabilizingStateDurationMs = minStabilizingStateDurationMs ?:
            throw Util.missingProperty("minStabilizingStateDurationMs",
            "minStabilizingStateDurationMs", reader),
        maxJumpedStateLocationCount = maxJumpedStateLocationCount ?:
            throw Util.missingProperty("maxJumpedStateLocationCount", "maxJumpedStateLocationCount",
            reader),
        maxJumpedStateDurationMs = maxJumpedStateDurationMs ?:
            throw Util.missingProperty("maxJumpedStateDurationMs", "maxJumpedStateDurationMs",
            reader),
        usePreviousStable = usePreviousStable!!,
      )
    } else {
      // Kotlin's default-arguments constructor takes the sixteen values followed by the mask and a
      // marker. For each bit still set, it uses the parameter's declared default in place of the
      // placeholder passed in.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Strategy.OnJumpOrDivergence.ExperimentalParams.JumpFilter> =
          constructorRef ?:
          Strategy.OnJumpOrDivergence.ExperimentalParams.JumpFilter::class.java.getDeclaredConstructor(
          Long::class.javaPrimitiveType,
          Long::class.javaPrimitiveType,
          Double::class.javaPrimitiveType,
          Double::class.javaPrimitiveType,
          Long::class.javaPrimitiveType,
          Double::class.javaPrimitiveType,
          Double::class.javaPrimitiveType,
          Double::class.javaPrimitiveType,
          Double::class.javaPrimitiveType,
          Double::class.javaPrimitiveType,
          Double::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Long::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Long::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Caches the looked-up constructor so later partial inputs skip the reflective lookup. A
        // concurrent first call may do the lookup again, which gives an equivalent constructor.
        constructorRef = it
      }
      return localConstructor.newInstance(
      maxHistoryEffectiveIntervalMs ?: throw Util.missingProperty("maxHistoryEffectiveIntervalMs",
          "maxHistoryEffectiveIntervalMs", reader),
      maxHistoryIneffectiveDurationMs,
      fallbackSpeedMps,
      fallbackAccuracyM,
      jitterThresholdMs,
      relativeDistanceAdjustment,
      minAbsoluteDistanceAdjustmentM,
      maxAbsoluteDistanceAdjustmentM,
      shortRelativeDistanceAdjustment,
      shortMinAbsoluteDistanceAdjustmentM,
      shortMaxAbsoluteDistanceAdjustmentM,
      minStabilizingStateLocationCount ?: throw Util.missingProperty("minStabilizingStateLocationCount",
          "minStabilizingStateLocationCount", reader),
      minStabilizingStateDurationMs ?: throw Util.missingProperty("minStabilizingStateDurationMs",
          "minStabilizingStateDurationMs", reader),
      maxJumpedStateLocationCount ?: throw Util.missingProperty("maxJumpedStateLocationCount",
          "maxJumpedStateLocationCount", reader),
      maxJumpedStateDurationMs ?: throw Util.missingProperty("maxJumpedStateDurationMs",
          "maxJumpedStateDurationMs", reader),
      usePreviousStable,
      mask0,
      null)
    }
  }

  /**
   * Writes all sixteen keys in the same order as options, including the optional ones, so the
   * output read back by fromJson always takes the primary-constructor path.
   */
  override fun toJson(writer: JsonWriter,
      value_: Strategy.OnJumpOrDivergence.ExperimentalParams.JumpFilter?) {
    if (value_ == null) {
      // Null input is rejected here. Wrapping the adapter with nullSafe() lets a null value be
      // written as JSON null instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("maxHistoryEffectiveIntervalMs")
    longAdapter.toJson(writer, value_.maxHistoryEffectiveIntervalMs)
    writer.name("maxHistoryIneffectiveDurationMs")
    longAdapter.toJson(writer, value_.maxHistoryIneffectiveDurationMs)
    writer.name("fallbackSpeedMps")
    doubleAdapter.toJson(writer, value_.fallbackSpeedMps)
    writer.name("fallbackAccuracyM")
    doubleAdapter.toJson(writer, value_.fallbackAccuracyM)
    writer.name("jitterThresholdMs")
    longAdapter.toJson(writer, value_.jitterThresholdMs)
    writer.name("relativeDistanceAdjustment")
    doubleAdapter.toJson(writer, value_.relativeDistanceAdjustment)
    writer.name("minAbsoluteDistanceAdjustmentM")
    doubleAdapter.toJson(writer, value_.minAbsoluteDistanceAdjustmentM)
    writer.name("maxAbsoluteDistanceAdjustmentM")
    doubleAdapter.toJson(writer, value_.maxAbsoluteDistanceAdjustmentM)
    writer.name("shortRelativeDistanceAdjustment")
    doubleAdapter.toJson(writer, value_.shortRelativeDistanceAdjustment)
    writer.name("shortMinAbsoluteDistanceAdjustmentM")
    doubleAdapter.toJson(writer, value_.shortMinAbsoluteDistanceAdjustmentM)
    writer.name("shortMaxAbsoluteDistanceAdjustmentM")
    doubleAdapter.toJson(writer, value_.shortMaxAbsoluteDistanceAdjustmentM)
    writer.name("minStabilizingStateLocationCount")
    intAdapter.toJson(writer, value_.minStabilizingStateLocationCount)
    writer.name("minStabilizingStateDurationMs")
    longAdapter.toJson(writer, value_.minStabilizingStateDurationMs)
    writer.name("maxJumpedStateLocationCount")
    intAdapter.toJson(writer, value_.maxJumpedStateLocationCount)
    writer.name("maxJumpedStateDurationMs")
    longAdapter.toJson(writer, value_.maxJumpedStateDurationMs)
    writer.name("usePreviousStable")
    booleanAdapter.toJson(writer, value_.usePreviousStable)
    writer.endObject()
  }

  /**
   * The capacity passed to buildString only presizes the builder; the resulting text is the same
   * for any value.
   */
  override fun toString(): String = buildString(79) {
      append("GeneratedJsonAdapter(").append("Strategy.OnJumpOrDivergence.ExperimentalParams.JumpFilter").append(')')
    }
}
