/*
 * Fans a single stream of location fixes out to one group state flow per configured group and
 * merges their latest states, with the reference timeout flag, into CombinedInputState values.
 * Fixes pass through a shared flow with no replay. The producer forwards no fix until enough
 * subscribers are attached, and the combined results are sent from a child coroutine.
 */
package ru.yandex.taxi.locationsdk.processor_on_jump_or_divergence.internal.processor

import kotlin.time.Duration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import ru.yandex.taxi.locationsdk.processor_on_jump_or_divergence.internal.processor.model.GroupType
import ru.yandex.taxi.locationsdk.processor_on_jump_or_divergence.internal.processor.utils.timeoutFlagFlow
import unnamed.CombinedInputState
import unnamed.ConfigGroups
import unnamed.GroupKey
import unnamed.GroupState
import unnamed.LocationFix
import unnamed.allConfigs

/**
 * Runs one group state flow per configured group over the same fixes and combines their latest
 * states with the reference timeout flag.
 */
internal class CombinedInputStateSource(
    private val source: GroupStateSource,
    private val referenceTimeout: Duration,
    private val groupConfigs: ConfigGroups,
) {
    fun createCombinedInputState(locations: Flow<LocationFix>): Flow<CombinedInputState> = channelFlow {
        val configs = groupConfigs.allConfigs()
        // Every fix goes to every group; emit waits for all of them, so none is lost.
        val fixes = MutableSharedFlow<LocationFix>()
        // combine emits only after every group flow has emitted at least once, and then on each
        // later change; every state stays paired with its group key.
        val groupStates = combine(
            configs.map { (key, group) -> source.createGroupStateFlow(fixes, group).map { key to it } },
        ) { it.toList() }
        launch {
            combine(groupStates, timeoutFlagFlow(referenceTimeout)) { states, refsTimedOut ->
                states.toCombinedState(refsTimedOut)
            }.collect { send(it) }
        }
        // A shared flow drops emissions made while it has no subscribers, so fixes are forwarded
        // only once there is at least one subscription per group.
        fixes.subscriptionCount.first { it >= configs.size }
        locations.collect { fixes.emit(it) }
    }

    private fun List<Pair<GroupKey, GroupState?>>.toCombinedState(refsTimedOut: Boolean): CombinedInputState {
        // Groups whose state is still null are left out, e.g. [(a, A), (b, null), (ref, R)] with
        // ref of Reference type gives groupStates {a=A} and sourceStates {ref=R}.
        val present = mapNotNull { (key, state) -> state?.let { key to it } }
        return CombinedInputState(
            groupStates = present.filter { it.first.type != GroupType.Reference }.toMap(),
            sourceStates = present.filter { it.first.type == GroupType.Reference }.toMap(),
            refsTimedOut = refsTimedOut,
        )
    }
}
