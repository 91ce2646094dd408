/*
 * Publishes the priority of each input source, switching between two fixed maps depending on a
 * selection flag. In both maps primary sources get Normal and reference sources get the configured
 * reference priority. The maps differ only for alternative sources: they get Normal in one map and
 * alternativePriority in the other. Where a source appears in several sets, mergeActivePriorities
 * resolves the overlap. setSelected writes a state flow that observeSourcePriorities turns into
 * those maps.
 */
package ru.yandex.taxi.locationsdk.processor_on_jump_or_divergence.internal.processor

import kotlin.time.Duration

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

import ru.yandex.taxi.locationsdk.core.priority.InputSourcePriority.Active
import ru.yandex.taxi.locationsdk.core.utils.mergeActivePriorities
import ru.yandex.taxi.locationsdk.processor_on_jump_or_divergence.OnJumpOrDivergenceProcessorConfig

import unnamed.LocationFix.Source

@OptIn(FlowPreview::class)
internal class InputSourcePriorityProvider(
    primarySources: Set<Source>,
    alternativeSources: Set<Source>,
    referenceSources: Set<Source>,
    private val priorityConfig: OnJumpOrDivergenceProcessorConfig.PriorityConfig,
) {
    private val primaryPriorities: Map<Source, Active> = primarySources.associateWith {
        Active.Normal
    }
    private val referencePriorities: Map<Source, Active> = referenceSources.associateWith {
        priorityConfig.referencePriority
    }
    private val selectedPriorities: Map<Source, Active> = sequenceOf(
        primaryPriorities,
        referencePriorities,
        alternativeSources.associateWith {
            Active.Normal
        },
    ).mergeActivePriorities()

    private val unselectedPriorities: Map<Source, Active> = sequenceOf(
        primaryPriorities,
        referencePriorities,
        alternativeSources.associateWith {
            priorityConfig.alternativePriority
        },
    ).mergeActivePriorities()

    /**
     * When alternativePriority is Normal the two maps are identical, so the priorities stay static
     * and the flag is never consulted.
     */
    private val isDynamic: Boolean = priorityConfig.alternativePriority != Active.Normal

    /**
     * Starts false, so a dynamic observer first receives selectedPriorities.
     */
    private val selectedState = MutableStateFlow(false)
    fun observeSourcePriorities(): Flow<Map<Source, Active>> {
        if (!isDynamic) return flowOf(selectedPriorities)
        // A true value is held back for priorityConfig.delay and maps to unselectedPriorities. A
        // false value passes at once and maps to selectedPriorities. A true that flips back to
        // false within the delay is therefore never emitted, and distinctUntilChanged drops
        // repeated values.
        return selectedState
            .debounce { if (it) priorityConfig.delay else Duration.ZERO }
            .distinctUntilChanged()
            .map { if (it) unselectedPriorities else selectedPriorities }
    }

    suspend fun setSelected(isSelected: Boolean) {
        // Skipped when static, because the flow returned in that case does not read selectedState.
        if (isDynamic) {
            selectedState.emit(isSelected)
        }
    }
}
