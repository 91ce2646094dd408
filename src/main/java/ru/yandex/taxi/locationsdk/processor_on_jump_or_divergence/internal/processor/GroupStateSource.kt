/*
 * Turns a stream of location fixes into a stream of per-group states that report jumps and
 * timeouts. Fixes from the group's listened sources are kept in strict timestamp order and folded,
 * one by one, into a JumpInfo that carries the previous fix and the latest jump deadline. Each
 * JumpInfo is then turned into timer-driven flows whose flags change when its jump deadline and
 * its timeout deadline pass. Because flatMapLatest is used, a new fix cancels the timers built for
 * the older one.
 */
package ru.yandex.taxi.locationsdk.processor_on_jump_or_divergence.internal.processor

import kotlin.time.Duration

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.scan

import ru.yandex.taxi.locationsdk.core.time.TimestampSelector
import ru.yandex.taxi.locationsdk.core.utils.ensureStrictTimestampMonotonicity
import ru.yandex.taxi.locationsdk.processor_on_jump_or_divergence.OnJumpOrDivergenceProcessorConfig
import ru.yandex.taxi.locationsdk.processor_on_jump_or_divergence.internal.processor.utils.timeoutFlagFlow

import unnamed.CombinedTimestamp
import unnamed.GroupState
import unnamed.JumpDetector
import unnamed.LocationFix
import unnamed.TimeSource
import unnamed.applyDelay
import unnamed.isSpoofed
import unnamed.minus

@OptIn(ExperimentalCoroutinesApi::class)
internal class GroupStateSource(
    private val timestampSelector: TimestampSelector,
    private val clock: TimeSource,
) {
    fun createGroupStateFlow(
        locations: Flow<LocationFix>,
        group: OnJumpOrDivergenceProcessorConfig.Group,
    ): Flow<GroupState?> {
        // scan emits its null seed first, which becomes flowOf(null), so collectors see null
        // before the first fix is processed.
        return locations
            .filter { it.meta.source in group.listenedSources }
            .ensureStrictTimestampMonotonicity(timestampSelector)
            .scan(initial = null, operation = { prevState: JumpInfo?, currentLocation ->
                nextState(group, prevState, currentLocation, clock.now())
            })
            .flatMapLatest { it?.toGroupStateFlow() ?: flowOf(null) }
    }

    private fun nextState(
        group: OnJumpOrDivergenceProcessorConfig.Group,
        previous: JumpInfo?,
        location: LocationFix,
        now: CombinedTimestamp,
    ): JumpInfo {
        val previousLocation = previous?.location
        // With no jump config no jump is detected, and the earlier deadline is carried forward
        // unchanged.
        val justJumpedUntil = group.jump?.let {
            JumpDetector.computeJumpedUntil(
                it,
                previousLocation,
                location,
                timestampSelector,
            )
        }
        // A newly detected jump replaces the earlier deadline; otherwise the old one is kept, so a
        // jump stays reported across later fixes until it expires. jumpCannotBeDiscarded is set
        // only on the fix where the jump was detected, and only when canBeDiscarded is not true
        // (null counts as false).
        return JumpInfo(
            timestamp = now,
            location = location,
            previousLocation = previousLocation,
            jumpCannotBeDiscarded = justJumpedUntil != null && group.jump?.canBeDiscarded != true,
            jumpedUntil = justJumpedUntil ?: previous?.jumpedUntil,
            timesOutAt = group.delay.applyDelay(location),
        )
    }

    private fun JumpInfo.toGroupStateFlow(): Flow<GroupState> {
        return combine(
            // A jump that cannot be discarded never expires, so it stays reported as jumped.
            if (jumpCannotBeDiscarded) {
                flowOf(false)
            } else {
                timeoutFlagFlow(durationUntilJumpDiscard())
            },
            timeoutFlagFlow(durationUntilTimeout()),
        ) { jumpDiscarded, timesOutNow ->
            GroupState(
                location = location,
                previousLocation = previousLocation,
                jumped = !jumpDiscarded,
                timedOut = timesOutNow,
                spoofed = location.isSpoofed(),
            )
        }
    }

    /**
     * The duration is measured from the time the fix was processed, not from the fix's own
     * timestamp. For example, timesOutAt at 10 s and timestamp at 7 s give 3 s.
     */
    private fun JumpInfo.durationUntilTimeout(): Duration {
        return timestampSelector.minus(
            a = timesOutAt,
            b = timestamp,
        )
    }

    /**
     * With no jump deadline the duration is zero, the same as a deadline that has already been
     * reached.
     */
    private fun JumpInfo.durationUntilJumpDiscard(): Duration {
        return jumpedUntil?.let {
            timestampSelector.minus(
                a = it,
                b = timestamp,
            )
        } ?: Duration.ZERO
    }
}
