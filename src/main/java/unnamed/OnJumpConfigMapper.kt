/*
 * Turns an OnJumpOrDivergence strategy into an OnJumpOrDivergenceProcessorConfig in two stages.
 * fromStrategy converts the strategy's raw fields into typed values: milliseconds become Duration,
 * meters per second become Speed, and source lists become ordered sets. buildConfig then assembles
 * filter settings for the primary, alternative and reference groups. Any group-specific
 * Reachability left null falls back to one default built from the shared max speed, jitter
 * threshold and divergence-accuracy flag. A strategy version of 3 or higher gives reference groups
 * their own timeout and no jump filter.
 */
package unnamed

import kotlin.time.Duration
import kotlin.time.DurationUnit.MILLISECONDS
import kotlin.time.toDuration
import unnamed.Distance.Companion.meters
import ru.yandex.taxi.locationsdk.core.api.Strategy.OnJumpOrDivergence
import ru.yandex.taxi.locationsdk.core.api.Strategy.OnJumpOrDivergence.SelectByAccuracy
import ru.yandex.taxi.locationsdk.processor_on_jump_or_divergence.OnJumpOrDivergenceProcessorConfig

/**
 * mapTo(LinkedHashSet()) keeps the order of sources and drops repeats. Nullable millisecond fields
 * stay null so buildConfig can fall back to the primary value, and 1500 ms becomes a 1.5 s
 * Duration. Only the SelectByAccuracy subtype supplies average speed, default accuracy and
 * timeoutBasedOnAccuracy; other subtypes get zero speed, zero distance and false. Missing nullable
 * flags default to false for checkDivergenceWhenReferenceAppears and to true for the other two.
 */
fun OnJumpOrDivergence.fromStrategy(): OnJumpOrDivergenceProcessorConfig = buildConfig(
    v3 = version >= 3,
    selectByAccuracy = this is SelectByAccuracy,
    primary = primaryGroup.mapTo(LinkedHashSet()) { it.toFixSource() },
    alternatives = alternativeGroups.map { group -> group.mapTo(LinkedHashSet()) { it.toFixSource() } },
    references = referenceGroups.map { group -> group.mapTo(LinkedHashSet()) { it.toFixSource() } },
    maxSpeed = Speed.fromMetersPerSecond(maxSpeedMS),
    jitterThreshold = jitterThresholdMs.toDuration(MILLISECONDS),
    locationTimeout = locationTimeoutMs.toDuration(MILLISECONDS),
    alternativeLocationTimeout = alternativeLocationTimeoutMs?.toDuration(MILLISECONDS),
    referenceTimeout = referenceTimeoutMs.toDuration(MILLISECONDS),
    jumpDiscardTimeout = jumpDiscardTimeoutMs.toDuration(MILLISECONDS),
    checkInitialDivergenceOnly = checkInitialDivergenceOnly,
    checkDivergenceWithAccuracy = checkDivergenceWithAccuracy,
    requireMatchAllRefs = requireMatchWithAllRefs,
    referenceLocationTimeout = referenceLocationTimeoutMs.toDuration(MILLISECONDS),
    alternativeJumpDiscardTimeout = alternativeJumpDiscardTimeoutMs?.toDuration(MILLISECONDS),
    primaryInputJumpParams = primaryInputJumpParams?.toProcessorParams(),
    alternativeInputJumpParams = alternativeInputJumpParams?.toProcessorParams(),
    primaryMatchRefParams = primaryMatchRefParams?.toProcessorParams(),
    alternativeMatchRefParams = alternativeMatchRefParams?.toProcessorParams(),
    averageSpeed =
        if (this is SelectByAccuracy) Speed.fromMetersPerSecond(averageSpeedMS) else Speed.zero,
    defaultAccuracy =
        if (this is SelectByAccuracy) defaultHorizontalAccuracyM.meters else Distance.zero,
    timeoutBasedOnAccuracy =
        if (this is SelectByAccuracy) timeoutBasedOnAccuracy else false,
    checkDivergenceWhenReferenceAppears =
        checkDivergenceWhenReferenceAppears ?: false,
    requireCheckBeforeReferencesTimedOut =
        requireCheckBeforeReferencesTimedOut ?: true,
    allowJumpedLocationAfterTimeout =
        allowJumpedLocationAfterTimeout ?: true,
    alternativeCooldown =
        alternativeCooldownMs?.toDuration(MILLISECONDS),
)

/**
 * Same unit conversion as the top-level fields, passed positionally as speed, jitter, accuracy
 * flag, which is the order used for defaultProcessorParams.
 */
private fun OnJumpOrDivergence.ReachabilityParams.toProcessorParams() =
    OnJumpOrDivergenceProcessorConfig.Reachability(
        Speed.fromMetersPerSecond(maxSpeedMS),
        jitterThresholdMs.toDuration(MILLISECONDS),
        useAccuracy,
    )

/**
 * Takes values already converted by fromStrategy, its only caller in this file, and wires them
 * into nested filter configs.
 */
@Suppress("LongParameterList", "CyclomaticComplexMethod", "LongMethod")
private fun buildConfig(
    v3: Boolean,
    selectByAccuracy: Boolean,
    primary: Set<LocationFix.Source>,
    alternatives: List<Set<LocationFix.Source>>,
    references: List<Set<LocationFix.Source>>,
    maxSpeed: Speed,
    jitterThreshold: Duration,
    locationTimeout: Duration,
    alternativeLocationTimeout: Duration?,
    referenceTimeout: Duration,
    jumpDiscardTimeout: Duration,
    checkInitialDivergenceOnly: Boolean,
    checkDivergenceWithAccuracy: Boolean,
    requireMatchAllRefs: Boolean,
    referenceLocationTimeout: Duration,
    alternativeJumpDiscardTimeout: Duration?,
    primaryInputJumpParams: OnJumpOrDivergenceProcessorConfig.Reachability?,
    alternativeInputJumpParams: OnJumpOrDivergenceProcessorConfig.Reachability?,
    primaryMatchRefParams: OnJumpOrDivergenceProcessorConfig.Reachability?,
    alternativeMatchRefParams: OnJumpOrDivergenceProcessorConfig.Reachability?,
    averageSpeed: Speed,
    defaultAccuracy: Distance,
    timeoutBasedOnAccuracy: Boolean,
    checkDivergenceWhenReferenceAppears: Boolean,
    requireCheckBeforeReferencesTimedOut: Boolean,
    allowJumpedLocationAfterTimeout: Boolean,
    alternativeCooldown: Duration?,
): OnJumpOrDivergenceProcessorConfig {
    // Shared fallback for every null override. It backs primary jump and match, alternative jump
    // and match, and the pre-v3 reference jump check.
    val defaultProcessorParams = OnJumpOrDivergenceProcessorConfig.Reachability(
        maxSpeed,
        jitterThreshold,
        checkDivergenceWithAccuracy,
    )

    // Built only when both flags are true. fromStrategy already forces timeoutBasedOnAccuracy to
    // false for non-accuracy strategies, so the selectByAccuracy test repeats that guard. One
    // instance is shared by all three delay configs.
    val accuracyFilterConfig =
        if (selectByAccuracy && timeoutBasedOnAccuracy) OnJumpOrDivergenceProcessorConfig.AccuracyEstimation(averageSpeed, defaultAccuracy)
        else null

    // Primary filters chain a delay with locationTimeout, a jump check against the previous fix,
    // and matching against references under a chosen condition.
    val primaryFilterConfig =
        OnJumpOrDivergenceProcessorConfig.Filters(
            OnJumpOrDivergenceProcessorConfig.DelayConfig(
                locationTimeout,
                accuracyFilterConfig,
            ),
            OnJumpOrDivergenceProcessorConfig.JumpConfig(
                primaryInputJumpParams ?: defaultProcessorParams,
                jumpDiscardTimeout,
                allowJumpedLocationAfterTimeout,
            ),
            OnJumpOrDivergenceProcessorConfig.MatchingConfig(
                primaryMatchRefParams ?: defaultProcessorParams,
                requireMatchAllRefs,
                when {
                    // Order matters here. When initial-only checking is off, the result is Always
                    // whatever checkDivergenceWhenReferenceAppears says. With initial-only on and
                    // appears false, the result is OnSelection.
                    !checkInitialDivergenceOnly ->
                        OnJumpOrDivergenceProcessorConfig.ReferenceMatchingCondition.Always

                    // Reached only when checkInitialDivergenceOnly is true.
                    checkDivergenceWhenReferenceAppears ->
                        OnJumpOrDivergenceProcessorConfig.ReferenceMatchingCondition.OnSelectionAndWhenReferenceAppears

                    else ->
                        OnJumpOrDivergenceProcessorConfig.ReferenceMatchingCondition.OnSelection
                },
                requireCheckBeforeReferencesTimedOut,
            ),
        )

    // All alternative groups share this one Filters object. Null alternative timeouts fall back to
    // the primary values. Matching always uses Always and passes false where the primary passes
    // requireCheckBeforeReferencesTimedOut.
    val alternativeFilterConfig =
        OnJumpOrDivergenceProcessorConfig.Filters(
            OnJumpOrDivergenceProcessorConfig.DelayConfig(
                alternativeLocationTimeout ?: locationTimeout,
                accuracyFilterConfig,
            ),
            OnJumpOrDivergenceProcessorConfig.JumpConfig(
                alternativeInputJumpParams ?: defaultProcessorParams,
                alternativeJumpDiscardTimeout ?: jumpDiscardTimeout,
                allowJumpedLocationAfterTimeout,
            ),
            OnJumpOrDivergenceProcessorConfig.MatchingConfig(
                alternativeMatchRefParams ?: defaultProcessorParams,
                requireMatchAllRefs,
                OnJumpOrDivergenceProcessorConfig.ReferenceMatchingCondition.Always,
                false,
            ),
        )

    // Reference filters take no matching config. From v3 on they use referenceLocationTimeout and
    // skip the jump check. Earlier versions reuse locationTimeout, plus the default jump check
    // with the primary discard timeout.
    val referenceFilterConfig =
        OnJumpOrDivergenceProcessorConfig.Filters(
            OnJumpOrDivergenceProcessorConfig.DelayConfig(
                if (v3) referenceLocationTimeout else locationTimeout,
                accuracyFilterConfig,
            ),
            if (v3) null
            else OnJumpOrDivergenceProcessorConfig.JumpConfig(
                defaultProcessorParams,
                jumpDiscardTimeout,
                allowJumpedLocationAfterTimeout,
            ),
        )

    // Selection strategy is Alternatives with a fresh AccuracyEstimation whenever selectByAccuracy
    // is true, even if timeoutBasedOnAccuracy is false, and Disabled otherwise. Cooldown may be
    // null and is handed unchanged to PriorityConfig.fromCooldown.
    return OnJumpOrDivergenceProcessorConfig(
        OnJumpOrDivergenceProcessorConfig.Group(
            primary,
            primaryFilterConfig,
        ),
        alternatives.map { selectors ->
            OnJumpOrDivergenceProcessorConfig.Group(
                selectors,
                alternativeFilterConfig,
            )
        },
        if (selectByAccuracy)
            OnJumpOrDivergenceProcessorConfig.Strategy.Alternatives(
                OnJumpOrDivergenceProcessorConfig.AccuracyEstimation(averageSpeed, defaultAccuracy)
            )
        else
            OnJumpOrDivergenceProcessorConfig.Strategy.Disabled,
        references.map { selectors ->
            OnJumpOrDivergenceProcessorConfig.Group(
                selectors,
                referenceFilterConfig,
            )
        },
        referenceTimeout,
        OnJumpOrDivergenceProcessorConfig.PriorityConfig.fromCooldown(
            alternativeCooldown,
        ),
    )
}
