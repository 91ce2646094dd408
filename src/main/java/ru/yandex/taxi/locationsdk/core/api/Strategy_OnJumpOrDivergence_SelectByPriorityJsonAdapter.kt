/*
 * Reads and writes Strategy.OnJumpOrDivergence.SelectByPriority as a JSON object through Moshi,
 * with one key per constructor parameter. fromJson matches each key against a fixed options table
 * and hands the value to one of the per-type delegate adapters built in the constructor. For every
 * key whose parameter has a default, it also clears a bit in a mask. After the object ends, the
 * mask chooses between the plain constructor and Kotlin's synthetic defaults constructor, which is
 * looked up once by reflection and cached. toJson writes the same keys in the same order through
 * the same delegates.
 */
package ru.yandex.taxi.locationsdk.core.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * An instance keeps its delegates and cached constructor for its whole life. The Moshi passed in
 * is used only while the constructor runs, to resolve those delegates.
 */
@Suppress("UNCHECKED_CAST")
class Strategy_OnJumpOrDivergence_SelectByPriorityJsonAdapter(moshi: Moshi) : JsonAdapter<Strategy.OnJumpOrDivergence.SelectByPriority>() {
    /**
     * Each option index is also the parameter position and the bit number in mask0. For example,
     * index 8, alternativeLocationTimeoutMs, clears bit 8 with "and -257". Reordering or inserting
     * a name here shifts every when branch and bit below, so the list must stay in constructor
     * order.
     */
    private val options: JsonReader.Options =
    JsonReader.Options.of("version",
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
        "experimentalParams")

    /**
     * Shared by version, jitterThresholdMs, locationTimeoutMs, referenceTimeoutMs,
     * jumpDiscardTimeoutMs and referenceLocationTimeoutMs. The primitive type marks these values
     * as non-null.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter<Long>(Long::class.javaPrimitiveType, emptySet(), "version")

    /**
     * Serves the four non-null Boolean properties. The nullable Boolean ones go through
     * nullableBooleanAdapter instead.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "useCoroutines")

    /**
     * Built from java.util.Set of InputSource, so the JSON array becomes a Set and repeated
     * entries collapse into one element.
     */
    private val setOfInputAdapter: JsonAdapter<Set<LocationSource.InputSource>> =
        moshi.adapter<Set<LocationSource.InputSource>>(Types.newParameterizedType(MutableSet::class.java, LocationSource.InputSource::class.java), emptySet(), "primaryGroup")

    /**
     * One adapter serves both alternativeGroups and referenceGroups. Each element of the outer
     * list is decoded with the set rules above, and list order is kept.
     */
    private val listOfSetOfInputAdapter: JsonAdapter<List<Set<LocationSource.InputSource>>> =
        moshi.adapter<List<Set<LocationSource.InputSource>>>(Types.newParameterizedType(MutableList::class.java, Types.newParameterizedType(MutableSet::class.java, LocationSource.InputSource::class.java)), emptySet(), "alternativeGroups")

    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter<Float>(Float::class.javaPrimitiveType, emptySet(), "maxSpeedMS")

    /**
     * Boxed Long, so JSON null is accepted and stored as null. It serves the four optional Long
     * properties: options 8, 11 and 23 read through it, and every one of them clears its mask bit.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "alternativeLocationTimeoutMs")

    /**
     * Nested objects go to whatever adapter Moshi resolves for ReachabilityParams. The same
     * delegate is shared by options 16 to 19.
     */
    private val nullableReachabilityParamsAdapter: JsonAdapter<Strategy.OnJumpOrDivergence.ReachabilityParams?> =
        moshi.adapter<Strategy.OnJumpOrDivergence.ReachabilityParams?>(Strategy.OnJumpOrDivergence.ReachabilityParams::class.java, emptySet(), "primaryInputJumpParams")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "checkDivergenceWhenReferenceAppears")

    private val nullableExperimentalParamsAdapter: JsonAdapter<Strategy.OnJumpOrDivergence.ExperimentalParams?> =
        moshi.adapter<Strategy.OnJumpOrDivergence.ExperimentalParams?>(Strategy.OnJumpOrDivergence.ExperimentalParams::class.java, emptySet(), "experimentalParams")

    @Volatile
    private var constructorRef: Constructor<Strategy.OnJumpOrDivergence.SelectByPriority>? = null

    /**
     * Capacity 66 is the exact length of the result: 21 characters for the prefix, 44 for the
     * class name and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(66) {
        append("GeneratedJsonAdapter(").append("Strategy.OnJumpOrDivergence.SelectByPriority").append(')')
    }

    /**
     * A present key holding JSON null for a non-null property fails at once with unexpectedNull.
     * An absent required key fails only after endObject, with missingProperty. Exceptions from
     * delegates propagate unchanged.
     */
    public override fun fromJson(reader: JsonReader): Strategy.OnJumpOrDivergence.SelectByPriority {
        // Required properties start as null, so an absent key can be told apart at the constructor
        // call.
        var version: Long? = null
        // Defaulted non-null properties start with a placeholder such as false or 0L, so the !! at
        // the constructor call passes. When the key is absent, the placeholder is ignored because
        // its mask bit stays set.
        var useCoroutines: Boolean? = false
        var primaryGroup: Set<LocationSource.InputSource>? = null
        var alternativeGroups: List<Set<LocationSource.InputSource>>? = null
        var referenceGroups: List<Set<LocationSource.InputSource>>? = null
        var maxSpeedMS: Float? = null
        var jitterThresholdMs: Long? = null
        var locationTimeoutMs: Long? = null
        var alternativeLocationTimeoutMs: Long? = null
        var referenceTimeoutMs: Long? = null
        var jumpDiscardTimeoutMs: Long? = null
        var alternativeJumpDiscardTimeoutMs: Long? = null
        var checkInitialDivergenceOnly: Boolean? = false
        var checkDivergenceWithAccuracy: Boolean? = false
        var requireMatchWithAllRefs: Boolean? = false
        var referenceLocationTimeoutMs: Long? = 0L
        var primaryInputJumpParams: Strategy.OnJumpOrDivergence.ReachabilityParams? = null
        var alternativeInputJumpParams: Strategy.OnJumpOrDivergence.ReachabilityParams? = null
        var primaryMatchRefParams: Strategy.OnJumpOrDivergence.ReachabilityParams? = null
        var alternativeMatchRefParams: Strategy.OnJumpOrDivergence.ReachabilityParams? = null
        var checkDivergenceWhenReferenceAppears: Boolean? = null
        var requireCheckBeforeReferencesTimedOut: Boolean? = null
        var allowJumpedLocationAfterTimeout: Boolean? = null
        var alternativeCooldownMs: Long? = null
        var experimentalParams: Strategy.OnJumpOrDivergence.ExperimentalParams? = null
        // -1 starts with every bit set. Each set bit left at the end asks the defaults constructor
        // to use the declared default for that parameter position.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key outside the table yields -1 and is skipped, so extra keys never fail parsing.
            // A repeated key overwrites the earlier value, and re-clearing a bit changes nothing.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // skipName consumes the unmatched name, so skipValue can then drop its whole
                    // value, including nested objects or arrays.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // version has no default, so it clears no bit. Its absence is detected only
                    // when the object is built.
                    version = longAdapter.fromJson(reader)
                          ?: throw Util.unexpectedNull("version", "version", reader)
                }
                1 -> {
                    useCoroutines = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("useCoroutines", "useCoroutines", reader)
                    // -3 is ~2, which clears bit 1 for option 1.
                    mask0 = mask0 and -3
                }
                2 -> {
                    primaryGroup = setOfInputAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("primaryGroup", "primaryGroup", reader)
                }
                3 -> {
                    alternativeGroups = listOfSetOfInputAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("alternativeGroups", "alternativeGroups", reader)
                }
                4 -> {
                    referenceGroups = listOfSetOfInputAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("referenceGroups", "referenceGroups", reader)
                }
                5 -> {
                    maxSpeedMS = floatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("maxSpeedMS", "maxSpeedMS", reader)
                }
                6 -> {
                    jitterThresholdMs = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("jitterThresholdMs", "jitterThresholdMs", reader)
                }
                7 -> {
                    locationTimeoutMs = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("locationTimeoutMs", "locationTimeoutMs", reader)
                }
                8 -> {
                    // An explicit JSON null is kept and still clears bit 8, so the constructor
                    // receives null instead of its default.
                    alternativeLocationTimeoutMs = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and -257
                }
                9 -> {
                    referenceTimeoutMs = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("referenceTimeoutMs", "referenceTimeoutMs", reader)
                }
                10 -> {
                    jumpDiscardTimeoutMs = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("jumpDiscardTimeoutMs", "jumpDiscardTimeoutMs", reader)
                }
                11 -> {
                    alternativeJumpDiscardTimeoutMs = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and -2049
                }
                12 -> {
                    checkInitialDivergenceOnly = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("checkInitialDivergenceOnly", "checkInitialDivergenceOnly", reader)
                    // Bits 12 to 15 track the four defaulted non-null properties. JSON null for
                    // any of them fails just as for required ones.
                    mask0 = mask0 and -4097
                }
                13 -> {
                    checkDivergenceWithAccuracy = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("checkDivergenceWithAccuracy", "checkDivergenceWithAccuracy", reader)
                    mask0 = mask0 and -8193
                }
                14 -> {
                    requireMatchWithAllRefs = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("requireMatchWithAllRefs", "requireMatchWithAllRefs", reader)
                    mask0 = mask0 and -16385
                }
                15 -> {
                    referenceLocationTimeoutMs = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("referenceLocationTimeoutMs", "referenceLocationTimeoutMs", reader)
                    mask0 = mask0 and -32769
                }
                16 -> {
                    primaryInputJumpParams = nullableReachabilityParamsAdapter.fromJson(reader)
                    // -65537 is ~(1 shl 16). Options 16 to 24 clear bits 16 to 24 in turn.
                    mask0 = mask0 and -65537
                }
                17 -> {
                    alternativeInputJumpParams = nullableReachabilityParamsAdapter.fromJson(reader)
                    mask0 = mask0 and -131073
                }
                18 -> {
                    primaryMatchRefParams = nullableReachabilityParamsAdapter.fromJson(reader)
                    mask0 = mask0 and -262145
                }
                19 -> {
                    alternativeMatchRefParams = nullableReachabilityParamsAdapter.fromJson(reader)
                    mask0 = mask0 and -524289
                }
                20 -> {
                    checkDivergenceWhenReferenceAppears = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and -1048577
                }
                21 -> {
                    requireCheckBeforeReferencesTimedOut = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and -2097153
                }
                22 -> {
                    allowJumpedLocationAfterTimeout = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and -4194305
                }
                23 -> {
                    alternativeCooldownMs = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and -8388609
                }
                24 -> {
                    experimentalParams = nullableExperimentalParamsAdapter.fromJson(reader)
                    // -16777217 is ~(1 shl 24), the highest bit cleared, for the last option.
                    mask0 = mask0 and -16777217
                }
            }
        }
        // The object is built only after the closing brace is consumed, so the key order in the
        // JSON does not matter.
        reader.endObject()

        // All optional properties present: use the primary constructor, else the defaults constructor
        if (mask0 == -33552643) {
            // The 16 defaulted bits are 1, 8 and 11 to 24, and their values sum to 2 + 256 +
            // 33552384 = 33552642. -1 with those bits cleared is -33552643. Only that mask means
            // every value came from JSON, and then no reflection is needed.
            return Strategy.OnJumpOrDivergence.SelectByPriority(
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
                referenceLocationTimeoutMs = referenceLocationTimeoutMs!!,
                primaryInputJumpParams = primaryInputJumpParams,
                alternativeInputJumpParams = alternativeInputJumpParams,
                primaryMatchRefParams = primaryMatchRefParams,
                alternativeMatchRefParams = alternativeMatchRefParams,
                checkDivergenceWhenReferenceAppears = checkDivergenceWhenReferenceAppears,
                requireCheckBeforeReferencesTimedOut = requireCheckBeforeReferencesTimedOut,
                allowJumpedLocationAfterTimeout = allowJumpedLocationAfterTimeout,
                alternativeCooldownMs = alternativeCooldownMs,
                experimentalParams = experimentalParams
            )
        } else {
            // The volatile field is read once into a local, so the null check and the call use the
            // same reference.
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The parameter list mirrors the constructor: primitive types for non-null Long,
                // Boolean and Float, and boxed types for nullable ones. Integer.TYPE for the mask
                // and the default-constructor marker type follow. If SelectByPriority's parameters
                // change type or order, this lookup throws NoSuchMethodException on the first
                // parse that leaves a defaulted key unset.
                localConstructor = Strategy.OnJumpOrDivergence.SelectByPriority::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Set::class.java,
                    List::class.java,
                    List::class.java,
                    Float::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Long::class.javaObjectType,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Long::class.javaObjectType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Strategy.OnJumpOrDivergence.ReachabilityParams::class.java,
                    Strategy.OnJumpOrDivergence.ReachabilityParams::class.java,
                    Strategy.OnJumpOrDivergence.ReachabilityParams::class.java,
                    Strategy.OnJumpOrDivergence.ReachabilityParams::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Long::class.javaObjectType,
                    Strategy.OnJumpOrDivergence.ExperimentalParams::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            }
            // Required values are still checked here, and the mask and a null marker go last. For
            // example, JSON without useCoroutines keeps bit 1 set, so the placeholder false is
            // passed but the declared default is used. Reflection wraps any constructor exception
            // in InvocationTargetException.
            return localConstructor!!.newInstance(
                version ?: throw Util.missingProperty("version", "version", reader),
                useCoroutines!!,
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
                checkInitialDivergenceOnly!!,
                checkDivergenceWithAccuracy!!,
                requireMatchWithAllRefs!!,
                referenceLocationTimeoutMs!!,
                primaryInputJumpParams,
                alternativeInputJumpParams,
                primaryMatchRefParams,
                alternativeMatchRefParams,
                checkDivergenceWhenReferenceAppears,
                requireCheckBeforeReferencesTimedOut,
                allowJumpedLocationAfterTimeout,
                alternativeCooldownMs,
                experimentalParams,
                mask0,
                null
            )
        }
    }

    /**
     * Writes all 25 keys in option order, including null ones. JsonWriter emits a null or drops
     * the entry depending on its serializeNulls setting. When entries are dropped, reading the
     * output back leaves those bits set, and the declared defaults replace the nulls.
     */
    public override fun toJson(writer: JsonWriter, value_: Strategy.OnJumpOrDivergence.SelectByPriority?) {
        if (value_ == null) {
            // A nullable value must be wrapped with nullSafe(), which handles null before this
            // adapter is reached.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("version")
            // Each name is written before its value, because the delegates write only values.
            longAdapter.toJson(writer, value_.version)
            writer.name("useCoroutines")
            booleanAdapter.toJson(writer, value_.useCoroutines)
            writer.name("primaryGroup")
            setOfInputAdapter.toJson(writer, value_.primaryGroup)
            writer.name("alternativeGroups")
            listOfSetOfInputAdapter.toJson(writer, value_.alternativeGroups)
            writer.name("referenceGroups")
            listOfSetOfInputAdapter.toJson(writer, value_.referenceGroups)
            writer.name("maxSpeedMS")
            floatAdapter.toJson(writer, value_.maxSpeedMS)
            writer.name("jitterThresholdMs")
            longAdapter.toJson(writer, value_.jitterThresholdMs)
            writer.name("locationTimeoutMs")
            longAdapter.toJson(writer, value_.locationTimeoutMs)
            writer.name("alternativeLocationTimeoutMs")
            // The nullable delegate writes null through the writer rather than omitting the key
            // itself.
            nullableLongAdapter.toJson(writer, value_.alternativeLocationTimeoutMs)
            writer.name("referenceTimeoutMs")
            longAdapter.toJson(writer, value_.referenceTimeoutMs)
            writer.name("jumpDiscardTimeoutMs")
            longAdapter.toJson(writer, value_.jumpDiscardTimeoutMs)
            writer.name("alternativeJumpDiscardTimeoutMs")
            nullableLongAdapter.toJson(writer, value_.alternativeJumpDiscardTimeoutMs)
            writer.name("checkInitialDivergenceOnly")
            booleanAdapter.toJson(writer, value_.checkInitialDivergenceOnly)
            writer.name("checkDivergenceWithAccuracy")
            booleanAdapter.toJson(writer, value_.checkDivergenceWithAccuracy)
            writer.name("requireMatchWithAllRefs")
            booleanAdapter.toJson(writer, value_.requireMatchWithAllRefs)
            writer.name("referenceLocationTimeoutMs")
            longAdapter.toJson(writer, value_.referenceLocationTimeoutMs)
            writer.name("primaryInputJumpParams")
            // Nested params objects are written by the ReachabilityParams delegate, keeping its
            // own key layout.
            nullableReachabilityParamsAdapter.toJson(writer, value_.primaryInputJumpParams)
            writer.name("alternativeInputJumpParams")
            nullableReachabilityParamsAdapter.toJson(writer, value_.alternativeInputJumpParams)
            writer.name("primaryMatchRefParams")
            nullableReachabilityParamsAdapter.toJson(writer, value_.primaryMatchRefParams)
            writer.name("alternativeMatchRefParams")
            nullableReachabilityParamsAdapter.toJson(writer, value_.alternativeMatchRefParams)
            writer.name("checkDivergenceWhenReferenceAppears")
            nullableBooleanAdapter.toJson(writer, value_.checkDivergenceWhenReferenceAppears)
            writer.name("requireCheckBeforeReferencesTimedOut")
            nullableBooleanAdapter.toJson(writer, value_.requireCheckBeforeReferencesTimedOut)
            writer.name("allowJumpedLocationAfterTimeout")
            nullableBooleanAdapter.toJson(writer, value_.allowJumpedLocationAfterTimeout)
            writer.name("alternativeCooldownMs")
            nullableLongAdapter.toJson(writer, value_.alternativeCooldownMs)
            writer.name("experimentalParams")
            nullableExperimentalParamsAdapter.toJson(writer, value_.experimentalParams)
            // Closes the object begun above. The nesting must balance, or JsonWriter throws.
            writer.endObject()
        }
    }
}
