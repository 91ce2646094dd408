package ru.yandex.taxi.locationsdk.processor_on_jump_or_divergence

import kotlin.time.Duration
import ru.yandex.taxi.locationsdk.core.priority.InputSourcePriority
import unnamed.Distance
import unnamed.LocationFix
import unnamed.Speed

/**
 * Config of the coroutine on-jump-or-divergence processor, as OnJumpConfigMapper builds it from the
 * strategy: the primary group, the alternative groups and how one of them is chosen, the reference
 * groups, how long to wait for a first reference, and the input priorities.
 */
class OnJumpOrDivergenceProcessorConfig(
    val primary: Group,
    val alternatives: List<Group>,
    val alternative: Strategy,
    val references: List<Group>,
    val referenceTimeout: Duration,
    val priorities: PriorityConfig,
) {
    /** Reference points are asked for only when reference groups are configured. */
    val referenceEnabled: Boolean
        get() = references.isNotEmpty()

    /** A group of sources with its filters. */
    class Group(val sources: Set<LocationFix.Source>, val filters: Filters) {
        val listenedSources: Set<LocationFix.Source>
            get() = sources
        val delay: DelayConfig
            get() = filters.delay
        val jump: JumpConfig?
            get() = filters.jump
        val matching: MatchingConfig?
            get() = filters.matching
    }

    /** Timeout, jump detection and, except for references, the matching against references. */
    class Filters(val delay: DelayConfig, val jump: JumpConfig?, val matching: MatchingConfig? = null)

    /** A fix times out [baseDelay] after its timestamp, sooner by the time [adjustment] gives for its accuracy. */
    class DelayConfig(val baseDelay: Duration, val adjustment: AccuracyEstimation?)

    /** A fix that [reachability] cannot reach from the previous one is a jump for [discardTimeout]. */
    class JumpConfig(
        val reachability: Reachability,
        val discardTimeout: Duration,
        val canBeDiscarded: Boolean,
    )

    /**
     * A candidate is checked against the good references: all of them must be reachable when
     * [identifyDivergedGroup] is set (and the first one that is not is named), else any one.
     */
    class MatchingConfig(
        val reachabilityPeriod: Reachability,
        val identifyDivergedGroup: Boolean,
        val condition: ReferenceMatchingCondition,
        val requireCheckBeforeReferencesTimedOut: Boolean,
    )

    enum class ReferenceMatchingCondition { Always, OnSelection, OnSelectionAndWhenReferenceAppears }

    /** Reachability at [maxSpeed] within at least [minTimeDelta], with both fixes' accuracy if [useAccuracy]. */
    class Reachability(
        private val maxSpeed: Speed,
        private val minTimeDelta: Duration,
        private val useAccuracy: Boolean,
    ) {
        fun maxSpeed(): Speed = maxSpeed
        fun minTimeDelta(): Duration = minTimeDelta
        fun useAccuracy(): Boolean = useAccuracy
        /** A fix without accuracy counts as exact, as the Rx processors' jump checker has it. */
        fun defaultAccuracy(): Distance = Distance.zero
    }

    /** How far a fix may have moved since its timestamp: its accuracy plus [maxSpeed] times the age. */
    class AccuracyEstimation(
        private val maxSpeed: Speed,
        private val defaultAccuracy: Distance,
    ) {
        fun maxSpeed(): Speed = maxSpeed
        fun defaultAccuracy(): Distance = defaultAccuracy
    }

    /** How an alternative is chosen among the accepted ones: by accuracy estimation, or by group order. */
    sealed interface Strategy {
        class Alternatives(val alternatives: AccuracyEstimation) : Strategy
        data object Disabled : Strategy
    }

    /**
     * Priorities of the sources: references get [referencePriority]; alternatives get
     * [alternativePriority] once the primary group has stayed selected for [delay].
     */
    class PriorityConfig(
        val referencePriority: InputSourcePriority.Active,
        val alternativePriority: InputSourcePriority.Active,
        val delay: Duration,
    ) {
        companion object {
            /** With a cooldown the alternatives go Low after it; without one they stay Normal. */
            fun fromCooldown(cooldown: Duration?): PriorityConfig = PriorityConfig(
                InputSourcePriority.Active.Normal,
                if (cooldown != null) InputSourcePriority.Active.Low else InputSourcePriority.Active.Normal,
                cooldown ?: Duration.ZERO,
            )
        }
    }
}
