package ru.yandex.taxi.locationsdk.core.api

import com.squareup.moshi.JsonClass
import ru.yandex.taxi.locationsdk.core.api.LocationSource.InputSource
import ru.yandex.taxi.locationsdk.core.api.LocationSource.OutputSource

/**
 * How a processor builds its output from the inputs. The JSON adapters in this package read and
 * write each kind; properties with a default may be left out of the JSON.
 */
sealed class Strategy {

    abstract val version: Long

    abstract val useCoroutines: Boolean

    /** Re-emits the listed input (and output) sources as they come. */
    @JsonClass(generateAdapter = true)
    data class SelectSource(
        override val version: Long,
        override val useCoroutines: Boolean = false,
        val sources: Set<InputSource>,
        val outputSources: Set<OutputSource>? = null,
        val checkSpoofing: Boolean = false,
    ) : Strategy()

    /** Runs the primary group's fixes through the estimator (Kalman filter). */
    @JsonClass(generateAdapter = true)
    data class EstimatedLocations(
        override val version: Long,
        override val useCoroutines: Boolean = false,
        val primaryGroup: Set<InputSource>,
        val estimatorParams: EstimatedLocationParams,
        val checkSpoofing: Boolean = false,
        val speedTransformParams: SpeedTransformParams? = null,
    ) : Strategy()

    @JsonClass(generateAdapter = true)

    data class EstimatedLocationParams(
        val processSigma: Double,
        val overrideProcessSigma: Map<InputSource, Double>? = null,
        val initialProcessSigma: Double,
        val minLocationIntervalMs: Long,
        val resetInactiveMs: Long,
        val resetDivergenceMeters: Long,
        val gate: Double,
        val accuracyFactor: Double,
        val estimateAccuracy: Boolean,
        val passPredictions: Boolean,
        val estimateSpeed: Boolean,
        val overrideAccuracyFactor: Map<InputSource, Double>? = null,
    )

    @JsonClass(generateAdapter = true)

    data class SpeedTransformParams(
        val speedValueLifetimeMs: Long,
    )

    /**
     * Follows the primary group and switches to an alternative group when the primary jumps or
     * diverges from the reference groups.
     */
    sealed class OnJumpOrDivergence : Strategy() {
        abstract val primaryGroup: Set<InputSource>
        abstract val alternativeGroups: List<Set<InputSource>>
        abstract val referenceGroups: List<Set<InputSource>>
        abstract val maxSpeedMS: Float
        abstract val jitterThresholdMs: Long
        abstract val locationTimeoutMs: Long
        abstract val alternativeLocationTimeoutMs: Long?
        abstract val referenceTimeoutMs: Long
        abstract val jumpDiscardTimeoutMs: Long
        abstract val alternativeJumpDiscardTimeoutMs: Long?
        abstract val checkInitialDivergenceOnly: Boolean
        abstract val checkDivergenceWithAccuracy: Boolean
        abstract val requireMatchWithAllRefs: Boolean
        abstract val referenceLocationTimeoutMs: Long
        abstract val primaryInputJumpParams: ReachabilityParams?
        abstract val alternativeInputJumpParams: ReachabilityParams?
        abstract val primaryMatchRefParams: ReachabilityParams?
        abstract val alternativeMatchRefParams: ReachabilityParams?
        abstract val checkDivergenceWhenReferenceAppears: Boolean?
        abstract val requireCheckBeforeReferencesTimedOut: Boolean?
        abstract val allowJumpedLocationAfterTimeout: Boolean?
        abstract val alternativeCooldownMs: Long?
        abstract val experimentalParams: ExperimentalParams?

        /** The first alternative group (in list order) that has fixes is taken. */
        @JsonClass(generateAdapter = true)
        data class SelectByPriority(
            override val version: Long,
            override val useCoroutines: Boolean = false,
            override val primaryGroup: Set<InputSource>,
            override val alternativeGroups: List<Set<InputSource>>,
            override val referenceGroups: List<Set<InputSource>>,
            override val maxSpeedMS: Float,
            override val jitterThresholdMs: Long,
            override val locationTimeoutMs: Long,
            override val alternativeLocationTimeoutMs: Long? = null,
            override val referenceTimeoutMs: Long,
            override val jumpDiscardTimeoutMs: Long,
            override val alternativeJumpDiscardTimeoutMs: Long? = null,
            override val checkInitialDivergenceOnly: Boolean = false,
            override val checkDivergenceWithAccuracy: Boolean = false,
            override val requireMatchWithAllRefs: Boolean = false,
            override val referenceLocationTimeoutMs: Long = 0L,
            override val primaryInputJumpParams: ReachabilityParams? = null,
            override val alternativeInputJumpParams: ReachabilityParams? = null,
            override val primaryMatchRefParams: ReachabilityParams? = null,
            override val alternativeMatchRefParams: ReachabilityParams? = null,
            override val checkDivergenceWhenReferenceAppears: Boolean? = null,
            override val requireCheckBeforeReferencesTimedOut: Boolean? = null,
            override val allowJumpedLocationAfterTimeout: Boolean? = null,
            override val alternativeCooldownMs: Long? = null,
            override val experimentalParams: ExperimentalParams? = null,
        ) : OnJumpOrDivergence()

        /** The alternative group with the smallest horizontal uncertainty is taken. */
        @JsonClass(generateAdapter = true)
        data class SelectByAccuracy(
            override val version: Long,
            override val useCoroutines: Boolean = false,
            override val primaryGroup: Set<InputSource>,
            override val alternativeGroups: List<Set<InputSource>>,
            override val referenceGroups: List<Set<InputSource>>,
            override val maxSpeedMS: Float,
            override val jitterThresholdMs: Long,
            override val locationTimeoutMs: Long,
            override val alternativeLocationTimeoutMs: Long? = null,
            override val referenceTimeoutMs: Long,
            override val jumpDiscardTimeoutMs: Long,
            override val alternativeJumpDiscardTimeoutMs: Long? = null,
            override val checkInitialDivergenceOnly: Boolean = false,
            override val checkDivergenceWithAccuracy: Boolean = false,
            override val requireMatchWithAllRefs: Boolean = false,
            override val referenceLocationTimeoutMs: Long = 0L,
            override val primaryInputJumpParams: ReachabilityParams? = null,
            override val alternativeInputJumpParams: ReachabilityParams? = null,
            override val primaryMatchRefParams: ReachabilityParams? = null,
            override val alternativeMatchRefParams: ReachabilityParams? = null,
            override val checkDivergenceWhenReferenceAppears: Boolean? = null,
            override val requireCheckBeforeReferencesTimedOut: Boolean? = null,
            override val allowJumpedLocationAfterTimeout: Boolean? = null,
            override val alternativeCooldownMs: Long? = null,
            override val experimentalParams: ExperimentalParams? = null,
            val averageSpeedMS: Float,
            val defaultHorizontalAccuracyM: Float,
            val timeoutBasedOnAccuracy: Boolean = false,
        ) : OnJumpOrDivergence()

        @JsonClass(generateAdapter = true)

        data class ReachabilityParams(
            val maxSpeedMS: Float,
            val jitterThresholdMs: Long,
            val useAccuracy: Boolean,
        )

        @JsonClass(generateAdapter = true)

        data class ExperimentalParams(
            val jumpFilter: JumpFilter? = null,
            val estimatorParams: EstimatedLocationParams? = null,
        ) {
            @JsonClass(generateAdapter = true)
            data class JumpFilter(
                val maxHistoryEffectiveIntervalMs: Long = 60_000L,
                val maxHistoryIneffectiveDurationMs: Long,
                val fallbackSpeedMps: Double,
                val fallbackAccuracyM: Double,
                val jitterThresholdMs: Long,
                val relativeDistanceAdjustment: Double,
                val minAbsoluteDistanceAdjustmentM: Double,
                val maxAbsoluteDistanceAdjustmentM: Double,
                val shortRelativeDistanceAdjustment: Double,
                val shortMinAbsoluteDistanceAdjustmentM: Double,
                val shortMaxAbsoluteDistanceAdjustmentM: Double,
                val minStabilizingStateLocationCount: Int = 3,
                val minStabilizingStateDurationMs: Long = 3_000L,
                val maxJumpedStateLocationCount: Int = 10,
                val maxJumpedStateDurationMs: Long = 30_000L,
                val usePreviousStable: Boolean,
            )
        }
    }
}
