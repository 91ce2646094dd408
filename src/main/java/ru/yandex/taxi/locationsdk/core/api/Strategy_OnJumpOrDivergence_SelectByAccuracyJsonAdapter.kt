/*
 * Converts SelectByAccuracy strategy settings between JSON objects and instances with Moshi. The
 * constructor gets one delegate adapter per property type from the supplied Moshi. fromJson
 * streams the object's keys through a fixed option table and collects each value into a local. It
 * records which defaulted parameters were seen in a bitmask, then builds the instance either
 * through the primary constructor or through a default-argument constructor found by reflection.
 * toJson writes every property back under the same names, in table order. The only mutable state
 * is that constructor, cached on the first read that lacks some defaulted key.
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
import ru.yandex.taxi.locationsdk.core.api.Strategy.OnJumpOrDivergence.ExperimentalParams
import ru.yandex.taxi.locationsdk.core.api.Strategy.OnJumpOrDivergence.ReachabilityParams
import ru.yandex.taxi.locationsdk.core.api.Strategy.OnJumpOrDivergence.SelectByAccuracy

/**
 * Besides the cached constructor there is no per-call state, so one instance serves repeated reads
 * and writes; the delegate adapters are resolved once, here, from the Moshi passed in.
 */
public class Strategy_OnJumpOrDivergence_SelectByAccuracyJsonAdapter(moshi: Moshi) :
    JsonAdapter<SelectByAccuracy>() {
  /**
   * Positions in this table are the numbers the when branch in fromJson matches on, so reordering,
   * inserting or removing a name must be mirrored there, in the mask bits and in the constructor
   * argument order; a name not in the table makes selectName return -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("version",
      "useCoroutines",
      "primaryGroup",
      "alternativeGroups",
      "referenceGroups",
      "maxSpeedMS",
      "jitterThresholdMs",
      "locationTimeoutMs",
      "alternativeLocationTimeoutMs",
      "referenceTimeoutMs",
      "jumpDiscardTimeoutMs",
      "alternativeJumpDiscardTimeoutMs",
      "checkInitialDivergenceOnly",
      "checkDivergenceWithAccuracy",
      "requireMatchWithAllRefs",
      "referenceLocationTimeoutMs",
      "primaryInputJumpParams",
      "alternativeInputJumpParams",
      "primaryMatchRefParams",
      "alternativeMatchRefParams",
      "checkDivergenceWhenReferenceAppears",
      "requireCheckBeforeReferencesTimedOut",
      "allowJumpedLocationAfterTimeout",
      "alternativeCooldownMs",
      "experimentalParams",
      "averageSpeedMS",
      "defaultHorizontalAccuracyM",
      "timeoutBasedOnAccuracy")

  /**
   * Shared by every non-nullable Long property (version, jitterThresholdMs, the required timeouts
   * and referenceLocationTimeoutMs); the last argument only names the property for Moshi's lookup
   * errors.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "version")

  /**
   * Serves the five non-nullable Boolean properties; the boxed ones go through
   * nullableBooleanAdapter so that JSON null can reach the constructor.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "useCoroutines")

  /**
   * Reading each InputSource element is left to whatever adapter Moshi has for that type; the
   * parameterized type carries the element type into that lookup.
   */
  private val setOfInputAdapter: JsonAdapter<Set<InputSource>> =
      moshi.adapter(Types.newParameterizedType(Set::class.java, InputSource::class.java),
      emptySet(), "primaryGroup")

  /**
   * One instance serves both alternativeGroups and referenceGroups, since both have the List of
   * Set of InputSource shape.
   */
  private val listOfSetOfInputAdapter: JsonAdapter<List<Set<InputSource>>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Types.newParameterizedType(Set::class.java, InputSource::class.java)), emptySet(),
      "alternativeGroups")

  /**
   * Shared by maxSpeedMS, averageSpeedMS and defaultHorizontalAccuracyM, all of them required.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "maxSpeedMS")

  /**
   * Boxed Long for the three optional Long properties (alternativeLocationTimeoutMs,
   * alternativeJumpDiscardTimeoutMs, alternativeCooldownMs), so null passes through in both
   * directions.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "alternativeLocationTimeoutMs")

  /**
   * Shared by the four ReachabilityParams properties (option indices 16 to 19).
   */
  private val nullableReachabilityParamsAdapter: JsonAdapter<ReachabilityParams?> = moshi.adapter(ReachabilityParams::class.java, emptySet(), "primaryInputJumpParams")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "checkDivergenceWhenReferenceAppears")

  private val nullableExperimentalParamsAdapter: JsonAdapter<ExperimentalParams?> = moshi.adapter(ExperimentalParams::class.java, emptySet(), "experimentalParams")

  @Volatile
  private var constructorRef: Constructor<SelectByAccuracy>? = null

  /**
   * The capacity 66 only presizes the builder; the text is fixed.
   */
  public override fun toString(): String = buildString(66) {
      append("GeneratedJsonAdapter(").append("Strategy.OnJumpOrDivergence.SelectByAccuracy").append(')')
  }

  /**
   * Eleven keys are required and throw missingProperty when absent; the seventeen others are
   * optional. A JSON null for a non-nullable key throws unexpectedNull. A repeated key overwrites
   * the earlier value.
   */
  public override fun fromJson(reader: JsonReader): SelectByAccuracy? {
    // false here, and 0L below, are fillers for primitive arguments: if the key never appears its
    // mask bit stays set, and the default-argument constructor uses the declared default instead
    // of the filler.
    var useCoroutines: Boolean? = false
    var referenceLocationTimeoutMs = 0L
    reader.beginObject()
    var jitterThresholdMs: Long? = null
    // Seeded with the same false filler, so the !! in the primary-constructor path cannot fail:
    // each value is either this filler or a value that passed the null check.
    var checkInitialDivergenceOnly: Boolean? = useCoroutines
    var checkDivergenceWithAccuracy: Boolean? = useCoroutines
    var requireMatchWithAllRefs: Boolean? = useCoroutines
    var timeoutBasedOnAccuracy: Boolean? = useCoroutines
    // Required values start as null so that a missing key can be detected after the loop.
    var version: Long? = null
    var locationTimeoutMs: Long? = null
    var referenceTimeoutMs: Long? = null
    var jumpDiscardTimeoutMs: Long? = null
    var maxSpeedMS: Float? = null
    var averageSpeedMS: Float? = null
    var defaultHorizontalAccuracyM: Float? = null
    var primaryGroup: Set<InputSource>? = null
    var alternativeGroups: List<Set<InputSource>>? = null
    var referenceGroups: List<Set<InputSource>>? = null
    var alternativeLocationTimeoutMs: Long? = null
    var alternativeJumpDiscardTimeoutMs: Long? = null
    var primaryInputJumpParams: ReachabilityParams? = null
    var alternativeInputJumpParams: ReachabilityParams? = null
    var primaryMatchRefParams: ReachabilityParams? = null
    var alternativeMatchRefParams: ReachabilityParams? = null
    var checkDivergenceWhenReferenceAppears: Boolean? = null
    var requireCheckBeforeReferencesTimedOut: Boolean? = null
    var allowJumpedLocationAfterTimeout: Boolean? = null
    var alternativeCooldownMs: Long? = null
    var experimentalParams: ExperimentalParams? = null
    // All 32 bits start set, and the branch for each defaulted parameter clears bit n for option
    // index n. Bits 0, 2–7, 9, 10, 25, 26 and 28–31 are never cleared, since those keys are
    // required or match no parameter. With every defaulted key present, clearing bits 1, 8, 11–24
    // and 27 leaves 0xf60006fd.
    var mask0 = -1

    // The order of keys in the input does not matter; each one is routed by its table position.
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // A required key only stores its value and leaves the mask alone, since its parameter has
        // no default to switch off.
        0 -> version = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
            "version", reader)
        1 -> {
          // useCoroutines has a default, so after the null check its bit 1 is also cleared to tell
          // the constructor a real value was given.
          useCoroutines = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("useCoroutines", "useCoroutines", reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> primaryGroup = this.setOfInputAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("primaryGroup", "primaryGroup", reader)
        3 -> alternativeGroups = this.listOfSetOfInputAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alternativeGroups", "alternativeGroups", reader)
        4 -> referenceGroups = this.listOfSetOfInputAdapter.fromJson(reader) ?: throw Util.unexpectedNull("referenceGroups", "referenceGroups", reader)
        5 -> maxSpeedMS = this.floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxSpeedMS", "maxSpeedMS", reader)
        6 -> jitterThresholdMs = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jitterThresholdMs", "jitterThresholdMs", reader)
        7 -> locationTimeoutMs = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locationTimeoutMs", "locationTimeoutMs", reader)
        8 -> {
          // An explicit JSON null still clears bit 8, so the instance gets null rather than the
          // declared default; only omitting the key keeps the default.
          alternativeLocationTimeoutMs = this.nullableLongAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 8).inv()
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> referenceTimeoutMs = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("referenceTimeoutMs", "referenceTimeoutMs", reader)
        10 -> jumpDiscardTimeoutMs = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jumpDiscardTimeoutMs", "jumpDiscardTimeoutMs", reader)
        11 -> {
          alternativeJumpDiscardTimeoutMs = this.nullableLongAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 11).inv()
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          checkInitialDivergenceOnly = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("checkInitialDivergenceOnly", "checkInitialDivergenceOnly", reader)
          // $mask = $mask and (1 shl 12).inv()
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          checkDivergenceWithAccuracy = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("checkDivergenceWithAccuracy", "checkDivergenceWithAccuracy", reader)
          // $mask = $mask and (1 shl 13).inv()
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          requireMatchWithAllRefs = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requireMatchWithAllRefs", "requireMatchWithAllRefs", reader)
          // $mask = $mask and (1 shl 14).inv()
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          // Replaces the 0L filler and clears bit 15, so the read value is used even when it is 0.
          referenceLocationTimeoutMs = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("referenceLocationTimeoutMs", "referenceLocationTimeoutMs", reader)
          // $mask = $mask and (1 shl 15).inv()
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          // Each of keys 16 to 19 clears its own bit, and a JSON null read here is passed on
          // unchanged.
          primaryInputJumpParams = this.nullableReachabilityParamsAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 16).inv()
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          alternativeInputJumpParams = this.nullableReachabilityParamsAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 17).inv()
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          primaryMatchRefParams = this.nullableReachabilityParamsAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 18).inv()
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          alternativeMatchRefParams = this.nullableReachabilityParamsAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 19).inv()
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          // Keys 20 to 22 use the boxed Boolean adapter and accept null, unlike keys 1 and 12 to
          // 14, which throw on null.
          checkDivergenceWhenReferenceAppears = this.nullableBooleanAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 20).inv()
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          requireCheckBeforeReferencesTimedOut = this.nullableBooleanAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 21).inv()
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          allowJumpedLocationAfterTimeout = this.nullableBooleanAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 22).inv()
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          alternativeCooldownMs = this.nullableLongAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 23).inv()
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          experimentalParams = this.nullableExperimentalParamsAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 24).inv()
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        // These two keys sit between defaulted keys in the table but are required, so they clear
        // no bit.
        25 -> averageSpeedMS = this.floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("averageSpeedMS", "averageSpeedMS", reader)
        26 -> defaultHorizontalAccuracyM = this.floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("defaultHorizontalAccuracyM", "defaultHorizontalAccuracyM", reader)
        27 -> {
          // Index 27 is the last key, so one 32-bit mask covers every parameter.
          timeoutBasedOnAccuracy = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeoutBasedOnAccuracy", "timeoutBasedOnAccuracy", reader)
          // $mask = $mask and (1 shl 27).inv()
          mask0 = mask0 and 0xf7ffffff.toInt()
        }
        -1 -> {
          // For a name not in the table, the name and its whole value (nested objects or arrays
          // included) are consumed, so the reader moves on to the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Required-field checks come after this call, so a missing key is reported only after the
    // whole object has been read.
    reader.endObject()
    // All optional properties were present, so the primary constructor can be used directly
    if (mask0 == 0xf60006fd.toInt()) {
      // Reached only when all 17 defaulted keys appeared; required values still pass through
      // missingProperty checks.
      return SelectByAccuracy(
        version = version ?: throw Util.missingProperty("version", "version", reader),
        useCoroutines = useCoroutines!!,
        primaryGroup = primaryGroup ?: throw Util.missingProperty("primaryGroup", "primaryGroup", reader),
        alternativeGroups = alternativeGroups ?: throw Util.missingProperty("alternativeGroups", "alternativeGroups", reader),
        referenceGroups = referenceGroups ?: throw Util.missingProperty("referenceGroups", "referenceGroups", reader),
        maxSpeedMS = maxSpeedMS ?: throw Util.missingProperty("maxSpeedMS", "maxSpeedMS", reader),
        jitterThresholdMs = jitterThresholdMs ?: throw Util.missingProperty("jitterThresholdMs", "jitterThresholdMs", reader),
        locationTimeoutMs = locationTimeoutMs ?: throw Util.missingProperty("locationTimeoutMs", "locationTimeoutMs", reader),
        alternativeLocationTimeoutMs = alternativeLocationTimeoutMs,
        referenceTimeoutMs = referenceTimeoutMs ?: throw Util.missingProperty("referenceTimeoutMs", "referenceTimeoutMs", reader),
        jumpDiscardTimeoutMs = jumpDiscardTimeoutMs ?: throw Util.missingProperty("jumpDiscardTimeoutMs", "jumpDiscardTimeoutMs", reader),
        alternativeJumpDiscardTimeoutMs = alternativeJumpDiscardTimeoutMs,
        checkInitialDivergenceOnly = checkInitialDivergenceOnly!!,
        checkDivergenceWithAccuracy = checkDivergenceWithAccuracy!!,
        requireMatchWithAllRefs = requireMatchWithAllRefs!!,
        referenceLocationTimeoutMs = referenceLocationTimeoutMs,
        primaryInputJumpParams = primaryInputJumpParams,
        alternativeInputJumpParams = alternativeInputJumpParams,
        primaryMatchRefParams = primaryMatchRefParams,
        alternativeMatchRefParams = alternativeMatchRefParams,
        checkDivergenceWhenReferenceAppears = checkDivergenceWhenReferenceAppears,
        requireCheckBeforeReferencesTimedOut = requireCheckBeforeReferencesTimedOut,
        allowJumpedLocationAfterTimeout = allowJumpedLocationAfterTimeout,
        alternativeCooldownMs = alternativeCooldownMs,
        experimentalParams = experimentalParams,
        averageSpeedMS = averageSpeedMS ?: throw Util.missingProperty("averageSpeedMS", "averageSpeedMS", reader),
        defaultHorizontalAccuracyM = defaultHorizontalAccuracyM ?: throw Util.missingProperty("defaultHorizontalAccuracyM", "defaultHorizontalAccuracyM", reader),
        timeoutBasedOnAccuracy = timeoutBasedOnAccuracy!!
      )
    }
    // Looks up the constructor by the 28 parameter types in declaration order, then the Int mask
    // and the DefaultConstructorMarker. Nullable properties use boxed classes, and non-nullable
    // numbers and booleans use primitives. A change to any property's type or nullability must be
    // copied here, or getDeclaredConstructor throws NoSuchMethodException.
    @Suppress("UNCHECKED_CAST") val localConstructor = this.constructorRef
        ?: Strategy.OnJumpOrDivergence.SelectByAccuracy::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Set::class.java, List::class.java, List::class.java, Float::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaObjectType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaObjectType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Long::class.javaPrimitiveType, ReachabilityParams::class.java, ReachabilityParams::class.java, ReachabilityParams::class.java, ReachabilityParams::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType, Long::class.javaObjectType, ExperimentalParams::class.java, Float::class.javaPrimitiveType, Float::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Arguments follow the order of the lookup, and required values are checked as they are
    // evaluated, so the first missing one in this list is reported. For each set bit the declared
    // default replaces the argument: omitting only useCoroutines leaves mask0 at 0xf60006ff, so
    // the filler false is ignored. The trailing null fills the marker slot.
    return localConstructor.newInstance(
        version ?: throw Util.missingProperty("version", "version", reader),
        useCoroutines,
        primaryGroup ?: throw Util.missingProperty("primaryGroup", "primaryGroup", reader),
        alternativeGroups ?: throw Util.missingProperty("alternativeGroups", "alternativeGroups", reader),
        referenceGroups ?: throw Util.missingProperty("referenceGroups", "referenceGroups", reader),
        maxSpeedMS ?: throw Util.missingProperty("maxSpeedMS", "maxSpeedMS", reader),
        jitterThresholdMs ?: throw Util.missingProperty("jitterThresholdMs", "jitterThresholdMs", reader),
        locationTimeoutMs ?: throw Util.missingProperty("locationTimeoutMs", "locationTimeoutMs", reader),
        alternativeLocationTimeoutMs,
        referenceTimeoutMs ?: throw Util.missingProperty("referenceTimeoutMs", "referenceTimeoutMs", reader),
        jumpDiscardTimeoutMs ?: throw Util.missingProperty("jumpDiscardTimeoutMs", "jumpDiscardTimeoutMs", reader),
        alternativeJumpDiscardTimeoutMs,
        checkInitialDivergenceOnly,
        checkDivergenceWithAccuracy,
        requireMatchWithAllRefs,
        referenceLocationTimeoutMs,
        primaryInputJumpParams,
        alternativeInputJumpParams,
        primaryMatchRefParams,
        alternativeMatchRefParams,
        checkDivergenceWhenReferenceAppears,
        requireCheckBeforeReferencesTimedOut,
        allowJumpedLocationAfterTimeout,
        alternativeCooldownMs,
        experimentalParams,
        averageSpeedMS ?: throw Util.missingProperty("averageSpeedMS", "averageSpeedMS", reader),
        defaultHorizontalAccuracyM ?: throw Util.missingProperty("defaultHorizontalAccuracyM", "defaultHorizontalAccuracyM", reader),
        timeoutBasedOnAccuracy,
        mask0,
        null
    )
  }

  /**
   * Writes all 28 keys in option-table order, including nullable ones; a null value goes to its
   * adapter, so how it appears depends on that adapter and on the writer's null settings.
   */
  public override fun toJson(writer: JsonWriter, value_: SelectByAccuracy?) {
    // Only a non-null instance can be written; the whole object can be written as JSON null only
    // through a nullable wrapper around this adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("version")
    // Each name call is followed by exactly one value write, which is why every name and value
    // pair here stays together.
    this.longAdapter.toJson(writer, value_.version)
    writer.name("useCoroutines")
    this.booleanAdapter.toJson(writer, value_.useCoroutines)
    writer.name("primaryGroup")
    this.setOfInputAdapter.toJson(writer, value_.primaryGroup)
    writer.name("alternativeGroups")
    this.listOfSetOfInputAdapter.toJson(writer, value_.alternativeGroups)
    writer.name("referenceGroups")
    this.listOfSetOfInputAdapter.toJson(writer, value_.referenceGroups)
    writer.name("maxSpeedMS")
    this.floatAdapter.toJson(writer, value_.maxSpeedMS)
    writer.name("jitterThresholdMs")
    this.longAdapter.toJson(writer, value_.jitterThresholdMs)
    writer.name("locationTimeoutMs")
    this.longAdapter.toJson(writer, value_.locationTimeoutMs)
    writer.name("alternativeLocationTimeoutMs")
    // The boxed adapter is needed here because longAdapter is typed for non-null Long and would
    // not accept a Long? value.
    this.nullableLongAdapter.toJson(writer, value_.alternativeLocationTimeoutMs)
    writer.name("referenceTimeoutMs")
    this.longAdapter.toJson(writer, value_.referenceTimeoutMs)
    writer.name("jumpDiscardTimeoutMs")
    this.longAdapter.toJson(writer, value_.jumpDiscardTimeoutMs)
    writer.name("alternativeJumpDiscardTimeoutMs")
    this.nullableLongAdapter.toJson(writer, value_.alternativeJumpDiscardTimeoutMs)
    writer.name("checkInitialDivergenceOnly")
    this.booleanAdapter.toJson(writer, value_.checkInitialDivergenceOnly)
    writer.name("checkDivergenceWithAccuracy")
    this.booleanAdapter.toJson(writer, value_.checkDivergenceWithAccuracy)
    writer.name("requireMatchWithAllRefs")
    this.booleanAdapter.toJson(writer, value_.requireMatchWithAllRefs)
    writer.name("referenceLocationTimeoutMs")
    this.longAdapter.toJson(writer, value_.referenceLocationTimeoutMs)
    writer.name("primaryInputJumpParams")
    this.nullableReachabilityParamsAdapter.toJson(writer, value_.primaryInputJumpParams)
    writer.name("alternativeInputJumpParams")
    this.nullableReachabilityParamsAdapter.toJson(writer, value_.alternativeInputJumpParams)
    writer.name("primaryMatchRefParams")
    this.nullableReachabilityParamsAdapter.toJson(writer, value_.primaryMatchRefParams)
    writer.name("alternativeMatchRefParams")
    this.nullableReachabilityParamsAdapter.toJson(writer, value_.alternativeMatchRefParams)
    writer.name("checkDivergenceWhenReferenceAppears")
    this.nullableBooleanAdapter.toJson(writer, value_.checkDivergenceWhenReferenceAppears)
    writer.name("requireCheckBeforeReferencesTimedOut")
    this.nullableBooleanAdapter.toJson(writer, value_.requireCheckBeforeReferencesTimedOut)
    writer.name("allowJumpedLocationAfterTimeout")
    this.nullableBooleanAdapter.toJson(writer, value_.allowJumpedLocationAfterTimeout)
    writer.name("alternativeCooldownMs")
    this.nullableLongAdapter.toJson(writer, value_.alternativeCooldownMs)
    writer.name("experimentalParams")
    this.nullableExperimentalParamsAdapter.toJson(writer, value_.experimentalParams)
    writer.name("averageSpeedMS")
    this.floatAdapter.toJson(writer, value_.averageSpeedMS)
    writer.name("defaultHorizontalAccuracyM")
    this.floatAdapter.toJson(writer, value_.defaultHorizontalAccuracyM)
    writer.name("timeoutBasedOnAccuracy")
    // timeoutBasedOnAccuracy is written last, matching its last position in the option table.
    this.booleanAdapter.toJson(writer, value_.timeoutBasedOnAccuracy)
    writer.endObject()
  }
}
