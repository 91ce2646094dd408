/*
 * Turns an untyped nested map into a LocationSdk.SdkConfig. buildSdkConfig reads two strategy
 * maps, and parseStrategy picks a builder for one Strategy subtype from each map's strategy_type
 * string. Each builder reads its keys in one of three ways. Numbers go through
 * requireDartNumberAs* helpers. Booleans fall back to false, or to true. Optional keys become
 * null, empty collections or a constant default. Nested values such as source sets, group lists,
 * estimator params and reachability params are converted by private extension functions on Any.
 */
package unnamed

import ru.yandex.taxi.locationsdk.core.api.LocationSdk
import ru.yandex.taxi.locationsdk.core.api.LocationSource
import ru.yandex.taxi.locationsdk.core.api.Strategy

internal object StrategyConfigParser {

    /**
     * Each strategy key passes through argsAsMapOrEmpty before parsing. If the resulting map has
     * no strategy_type, the String cast in parseStrategy throws. The third, positional config
     * argument is always passed as false.
     */
    @JvmStatic
    fun buildSdkConfig(args: Map<*, *>): LocationSdk.SdkConfig {
        return LocationSdk.SdkConfig(
            verifiedStrategy = parseStrategy(args["verified_strategy"].argsAsMapOrEmpty()),
            realtimeStrategy = parseStrategy(args["realtime_strategy"].argsAsMapOrEmpty()),
            false,
        )
    }

    private fun parseStrategy(args: Map<*, *>): Strategy {
        // strategy_type must be present and a String, or the cast throws. Any value outside the
        // four listed throws an Exception that includes the value. The two on_jump_or_divergence
        // values lead to SelectByPriority and SelectByAccuracy respectively.
        return when (val type = args["strategy_type"] as String) {
            "estimated_locations" -> estimatedLocationsStrategy(args)
            "on_jump_or_divergence_select_by_priority" -> selectByPriorityStrategy(args)
            "on_jump_or_divergence_select_by_accuracy" -> selectByAccuracyStrategy(args)
            "select_source" -> selectSourceStrategy(args)
            else -> throw Exception("Unsupported strategy_type: $type")
        }
    }

    /**
     * version is fixed at 0 here, while the OnJumpOrDivergence builders read it from the map.
     * estimatorParams is parsed even when its key is missing, but speedTransformParams stays null
     * when absent.
     */
    private fun estimatedLocationsStrategy(args: Map<*, *>): Strategy.EstimatedLocations {
        return Strategy.EstimatedLocations(
            version = 0L,
            useCoroutines = args["useCoroutines"].asBooleanOrFalse(),
            primaryGroup = args["primaryGroup"]?.parseInputSet() ?: setOf(),
            estimatorParams = estimatedLocationParams(args["estimatorParams"].argsAsMapOrEmpty()),
            checkSpoofing = args["checkSpoofing"].asBooleanOrFalse(),
            speedTransformParams = args["speedTransformParams"]?.asMap()?.let { speedTransformParams(it) },
        )
    }

    /**
     * A missing sources key gives an empty set, but a missing outputSources key stays null, so the
     * two absent cases reach the SDK differently.
     */
    private fun selectSourceStrategy(args: Map<*, *>): Strategy.SelectSource {
        return Strategy.SelectSource(
            version = 0L,
            useCoroutines = args["useCoroutines"].asBooleanOrFalse(),
            sources = args["sources"]?.parseInputSet() ?: setOf(),
            outputSources = args["outputSources"]?.parseOutputSet(),
            checkSpoofing = args["checkSpoofing"].asBooleanOrFalse(),
        )
    }

    /**
     * Numeric keys read through requireDartNumberAs* get no default here. requireMatchWithAllRefs
     * defaults to true. referenceLocationTimeoutMs falls back to
     * DefaultReferenceLocationTimeoutMs. The remaining optional keys stay null when missing.
     */
    private fun selectByPriorityStrategy(args: Map<*, *>): Strategy.OnJumpOrDivergence.SelectByPriority {
        return Strategy.OnJumpOrDivergence.SelectByPriority(
            version = args["version"].requireDartNumberAsLong(),
            useCoroutines = args["useCoroutines"].asBooleanOrFalse(),
            primaryGroup = args["primaryGroup"]?.parseInputSet() ?: setOf(),
            alternativeGroups = args["alternativeGroups"]?.parseGroupList() ?: listOf(),
            referenceGroups = args["referenceGroups"]?.parseGroupList() ?: listOf(),
            maxSpeedMS = args["maxSpeedMS"].requireDartNumberAsFloat(),
            jitterThresholdMs = args["jitterThresholdMs"].requireDartNumberAsLong(),
            locationTimeoutMs = args["locationTimeoutMs"].requireDartNumberAsLong(),
            referenceTimeoutMs = args["referenceTimeoutMs"].requireDartNumberAsLong(),
            jumpDiscardTimeoutMs = args["jumpDiscardTimeoutMs"].requireDartNumberAsLong(),
            alternativeJumpDiscardTimeoutMs = args["alternativeJumpDiscardTimeoutMs"]?.asLong(),
            checkInitialDivergenceOnly = args["checkInitialDivergenceOnly"].asBooleanOrFalse(),
            checkDivergenceWithAccuracy = args["checkDivergenceWithAccuracy"].asBooleanOrFalse(),
            requireMatchWithAllRefs = args["requireMatchWithAllRefs"].asBooleanOrTrue(),
            referenceLocationTimeoutMs = args["referenceLocationTimeoutMs"]?.asLong() ?: DefaultReferenceLocationTimeoutMs,
            primaryInputJumpParams = args["primaryInputJumpParams"]?.parseReachabilityParams(),
            alternativeInputJumpParams = args["alternativeInputJumpParams"]?.parseReachabilityParams(),
            primaryMatchRefParams = args["primaryMatchRefParams"]?.parseReachabilityParams(),
            alternativeMatchRefParams = args["alternativeMatchRefParams"]?.parseReachabilityParams(),
            alternativeLocationTimeoutMs = args["alternativeLocationTimeoutMs"]?.asLong(),
            checkDivergenceWhenReferenceAppears = args["checkDivergenceWhenReferenceAppears"]?.asBoolean(),
            requireCheckBeforeReferencesTimedOut = args["requireCheckBeforeReferencesTimedOut"]?.asBoolean(),
            allowJumpedLocationAfterTimeout = args["allowJumpedLocationAfterTimeout"]?.asBoolean(),
            alternativeCooldownMs = args["alternativeCooldownMs"]?.asLong(),
        )
    }

    /**
     * Reads every key that SelectByPriority reads, plus averageSpeedMS, defaultHorizontalAccuracyM
     * and timeoutBasedOnAccuracy. A change to a shared key must be made in both builders to keep
     * the two strategies parsed alike.
     */
    private fun selectByAccuracyStrategy(args: Map<*, *>): Strategy.OnJumpOrDivergence.SelectByAccuracy {
        return Strategy.OnJumpOrDivergence.SelectByAccuracy(
            version = args["version"].requireDartNumberAsLong(),
            useCoroutines = args["useCoroutines"].asBooleanOrFalse(),
            primaryGroup = args["primaryGroup"]?.parseInputSet() ?: setOf(),
            alternativeGroups = args["alternativeGroups"]?.parseGroupList() ?: listOf(),
            referenceGroups = args["referenceGroups"]?.parseGroupList() ?: listOf(),
            maxSpeedMS = args["maxSpeedMS"].requireDartNumberAsFloat(),
            jitterThresholdMs = args["jitterThresholdMs"].requireDartNumberAsLong(),
            locationTimeoutMs = args["locationTimeoutMs"].requireDartNumberAsLong(),
            referenceTimeoutMs = args["referenceTimeoutMs"].requireDartNumberAsLong(),
            jumpDiscardTimeoutMs = args["jumpDiscardTimeoutMs"].requireDartNumberAsLong(),
            alternativeJumpDiscardTimeoutMs = args["alternativeJumpDiscardTimeoutMs"]?.asLong(),
            checkInitialDivergenceOnly = args["checkInitialDivergenceOnly"].asBooleanOrFalse(),
            checkDivergenceWithAccuracy = args["checkDivergenceWithAccuracy"].asBooleanOrFalse(),
            requireMatchWithAllRefs = args["requireMatchWithAllRefs"].asBooleanOrTrue(),
            referenceLocationTimeoutMs = args["referenceLocationTimeoutMs"]?.asLong() ?: DefaultReferenceLocationTimeoutMs,
            averageSpeedMS = args["averageSpeedMS"].requireDartNumberAsFloat(),
            defaultHorizontalAccuracyM = args["defaultHorizontalAccuracyM"].requireDartNumberAsFloat(),
            timeoutBasedOnAccuracy = args["timeoutBasedOnAccuracy"].asBooleanOrFalse(),
            primaryInputJumpParams = args["primaryInputJumpParams"]?.parseReachabilityParams(),
            alternativeInputJumpParams = args["alternativeInputJumpParams"]?.parseReachabilityParams(),
            primaryMatchRefParams = args["primaryMatchRefParams"]?.parseReachabilityParams(),
            alternativeMatchRefParams = args["alternativeMatchRefParams"]?.parseReachabilityParams(),
            alternativeLocationTimeoutMs = args["alternativeLocationTimeoutMs"]?.asLong(),
            checkDivergenceWhenReferenceAppears = args["checkDivergenceWhenReferenceAppears"]?.asBoolean(),
            requireCheckBeforeReferencesTimedOut = args["requireCheckBeforeReferencesTimedOut"]?.asBoolean(),
            allowJumpedLocationAfterTimeout = args["allowJumpedLocationAfterTimeout"]?.asBoolean(),
            alternativeCooldownMs = args["alternativeCooldownMs"]?.asLong(),
        )
    }

    /**
     * The two override maps are optional and keyed by source name. Every other numeric key here
     * goes through requireDartNumberAs* with no default given.
     */
    private fun estimatedLocationParams(args: Map<*, *>): Strategy.EstimatedLocationParams {
        return Strategy.EstimatedLocationParams(
            processSigma = args["processSigma"].requireDartNumberAsDouble(),
            initialProcessSigma = args["initialProcessSigma"].requireDartNumberAsDouble(),
            resetInactiveMs = args["resetInactiveMs"].requireDartNumberAsLong(),
            resetDivergenceMeters = args["resetDivergenceMeters"].requireDartNumberAsLong(),
            minLocationIntervalMs = args["minLocationIntervalMs"].requireDartNumberAsLong(),
            gate = args["gate"].requireDartNumberAsDouble(),
            accuracyFactor = args["accuracyFactor"].requireDartNumberAsDouble(),
            estimateAccuracy = args["estimateAccuracy"].asBooleanOrFalse(),
            passPredictions = args["passPredictions"].asBooleanOrFalse(),
            estimateSpeed = args["estimateSpeed"].asBooleanOrFalse(),
            overrideAccuracyFactor = args["overrideAccuracyFactor"]?.parseLocationDoubleMap(),
            overrideProcessSigma = args["overrideProcessSigma"]?.parseLocationDoubleMap(),
        )
    }

    /**
     * Only one key is read: the lifetime of a speed value in milliseconds, with no default.
     */
    private fun speedTransformParams(args: Map<*, *>): Strategy.SpeedTransformParams {
        return Strategy.SpeedTransformParams(
            speedValueLifetimeMs = args["speedValueLifetimeMs"].requireDartNumberAsLong(),
        )
    }

    /**
     * Reads the maxSpeedMS and jitterThresholdMs key names used at strategy level, but from its
     * own nested map, so the values can differ per input or reference check.
     */
    private fun reachabilityParams(args: Map<*, *>): Strategy.OnJumpOrDivergence.ReachabilityParams {
        return Strategy.OnJumpOrDivergence.ReachabilityParams(
            maxSpeedMS = args["maxSpeedMS"].requireDartNumberAsFloat(),
            jitterThresholdMs = args["jitterThresholdMs"].requireDartNumberAsLong(),
            useAccuracy = args["useAccuracy"].asBooleanOrFalse(),
        )
    }

    /**
     * Each list element is mapped with toLocationType and cast to InputSource. An element that
     * maps to another LocationSource kind throws ClassCastException. Turning the list into a set
     * drops repeated sources.
     */
    private fun Any.parseInputSet(): Set<LocationSource.InputSource> {
        return asListMapped { it.toLocationType() as LocationSource.InputSource }.toSet()
    }

    /**
     * Same conversion as parseInputSet, except that each element must map to an OutputSource.
     */
    private fun Any.parseOutputSet(): Set<LocationSource.OutputSource> {
        return asListMapped { it.toLocationType() as LocationSource.OutputSource }.toSet()
    }

    /**
     * Each key must be a String naming an input source, and each value is read as a number
     * converted to Double; for example, a source name mapped to 2 becomes that InputSource mapped
     * to 2.0. If two names map to the same source, toMap keeps the later entry.
     */
    private fun Any.parseLocationDoubleMap(): Map<LocationSource.InputSource, Double> {
        return asMap().map { (type, value) ->
            ((type as String).toLocationType() as LocationSource.InputSource) to value.requireDartNumberAsDouble()
        }.toMap()
    }

    /**
     * Each inner element is parsed as its own input set, in list order, so a list of two lists
     * gives two sets. A null element fails the cast to Any.
     */
    private fun Any.parseGroupList(): List<Set<LocationSource.InputSource>> {
        return argsAsList().map { (it as Any).parseInputSet() }
    }

    /**
     * Lets the optional reachability keys use a safe call on the raw value before it is read as a
     * map.
     */
    private fun Any.parseReachabilityParams(): Strategy.OnJumpOrDivergence.ReachabilityParams {
        return reachabilityParams(asMap())
    }

    /**
     * 450 000 ms is 7.5 minutes; both OnJumpOrDivergence builders use it when
     * referenceLocationTimeoutMs is absent.
     */
    private const val DefaultReferenceLocationTimeoutMs = 450_000L
}
