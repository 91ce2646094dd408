/*
 * Turns a stream of location fixes into a stream of diagnostics about which source group is
 * selected. The constructor wires a group state source, a combined input state source, a state
 * reducer with the configured alternative strategy, and a priority provider, all built from the
 * config. Collecting diagnostics combines located fixes into input states, reduces each state
 * against the previous selection result, reports to the priority provider whether the primary
 * group is selected, and expands every update into output diagnostics. The latest combined state
 * is kept in a volatile field that id reads.
 */
package ru.yandex.taxi.locationsdk.processor_on_jump_or_divergence.internal.processor

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan

import ru.yandex.taxi.locationsdk.common_utils.flatMapIterable
import ru.yandex.taxi.locationsdk.core.priority.InputSourcePriority
import ru.yandex.taxi.locationsdk.core.time.TimestampSelector
import ru.yandex.taxi.locationsdk.processor_on_jump_or_divergence.OnJumpOrDivergenceProcessorConfig
import ru.yandex.taxi.locationsdk.processor_on_jump_or_divergence.internal.processor.diagnostics.describeTo

import unnamed.AlternativeSelection
import kotlinx.coroutines.flow.Flow
import unnamed.CombinedInputState
import unnamed.DiagnosticsSource
import unnamed.DiagnosticsSource.Diagnostic
import unnamed.allSources
import unnamed.alternativeSources
import unnamed.keyedGroupConfigs
import unnamed.primarySources
import unnamed.referenceSources
import unnamed.LocationFix
import unnamed.LocationSelector
import unnamed.PriorityAlternativeSelector
import unnamed.ReferenceMatcher
import unnamed.StateReducer
import unnamed.StateUpdate
import unnamed.TimeSource
import unnamed.hasSelectionChanged
import unnamed.isPrimaryGroupSelected
import unnamed.pickNewerPoint
import unnamed.toLocationDiagnostic

internal class ProcessorImpl(
    private val timestampSelector: TimestampSelector,
    clock: TimeSource,
    private val config: OnJumpOrDivergenceProcessorConfig,
    private val provider: LocationSelector,
) : DiagnosticsSource {

    private val combinedStateSource: CombinedInputStateSource
    private val stateReducer: StateReducer
    private val priorityProvider: InputSourcePriorityProvider

    /**
     * Written on each combined state the diagnostics pipeline emits and read by id; it stays null
     * until the first state arrives, and then id holds only the wrapper text.
     */
    @Volatile
    private var lastState: CombinedInputState? = null

    init {
        // Computed once and shared by the combined state source, the Disabled selector and the
        // reducer.
        val configGroups = config.keyedGroupConfigs()
        val source = GroupStateSource(
            timestampSelector = timestampSelector,
            clock = clock,
        )
        combinedStateSource = CombinedInputStateSource(
            source = source,
            referenceTimeout = config.referenceTimeout,
            groupConfigs = configGroups,
        )
        // Составляем стратегию для альтернатив.
        val alternativeSelector = when (val alternative = config.alternative) {
            is OnJumpOrDivergenceProcessorConfig.Strategy.Alternatives -> AlternativeSelection(
                accuracyEstimation = alternative.alternatives,
                timestampSelector = timestampSelector,
            )
            // With alternatives disabled, the selector is built from the group configs alone, with
            // no accuracy estimation or timestamp selector.
            OnJumpOrDivergenceProcessorConfig.Strategy.Disabled -> {
                PriorityAlternativeSelector(configGroups)
            }
        }

        val referenceMatcher = ReferenceMatcher(timestampSelector)
        stateReducer = StateReducer(alternativeSelector, configGroups, referenceMatcher)
        priorityProvider = InputSourcePriorityProvider(
            primarySources = config.primarySources(),
            alternativeSources = config.alternativeSources(),
            referenceSources = config.referenceSources(),
            priorityConfig = config.priorities,
        )
    }

    override val id: String
        get() = buildString {
            append("JDSBAP_ktx{\n")
            lastState?.let { it.describeTo(this) }
            append("\n}")
        }

    /**
     * locationFlow passes this flow to the location selector, while diagnostics feeds setSelected
     * back into the same provider, so selection results and the sources being read influence each
     * other.
     */
    override val priorities: Flow<Map<LocationFix.Source, InputSourcePriority.Active>>
        get() = priorityProvider.observeSourcePriorities()

    private fun locationFlow(): Flow<LocationFix> {
        // With reference enabled, the selector also receives every configured source alongside the
        // priorities; otherwise it gets the priorities only.
        return if (config.referenceEnabled) {
            provider.selectLocations(priorities, config.allSources())
        } else {
            provider.getLocations(priorities)
        }
    }

    /**
     * Yields zero, one or two diagnostics per update: first the newer point chosen by
     * timestampSelector, then the update itself when the selected group changed, and an empty list
     * when neither applies.
     */
    private fun collectOutputs(stateUpdate: StateUpdate): Iterable<Diagnostic> {

        val output = ArrayList<Diagnostic>()
        val latestLocation = stateUpdate.pickNewerPoint(timestampSelector)
        if (latestLocation != null) {
            output.add(latestLocation.toLocationDiagnostic())
        }

        if (stateUpdate.hasSelectionChanged()) {
            output.add(stateUpdate)
        }

        return output
    }

    private fun Flow<CombinedInputState>.toStateUpdateFlow(
    ): Flow<StateUpdate> {
        // scan emits its null seed first and filterNotNull drops it, so each input state gives
        // exactly one update; the first state is reduced with a null previous result, and later
        // ones with the preceding update's result.
        return this.scan<CombinedInputState, StateUpdate?>(initial = null) { update, state ->
            // Инкрементально применяем обновление.
            val prevResult = update?.selectResult
            val newResult = stateReducer.reduce(state, prevResult)

            StateUpdate(
                previousSelectResult = prevResult,
                selectResult = newResult,
                state = state,
            )
        }.filterNotNull()
    }

    override val diagnostics: Flow<Diagnostic>
        get() {
        // Each access builds a new pipeline that does nothing until collected; lastState is set
        // before reduction, and setSelected runs before that update's outputs are emitted.
        val flow = combinedStateSource.createCombinedInputState(locationFlow())
            .onEach {
                lastState = it
            }
            .toStateUpdateFlow()
            .onEach {
                priorityProvider.setSelected(
                    isSelected = it.isPrimaryGroupSelected(),
                )
            }
            .flatMapIterable {
                collectOutputs(stateUpdate = it)
            }

        return flow
    }

}
