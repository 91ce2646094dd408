/*
 * Extension helpers over OnJumpOrDivergenceProcessorConfig that gather the location sources of its
 * primary, alternative and reference groups into sets, so duplicates collapse. keyedGroupConfigs
 * pairs each group with a GroupKey of its sources and GroupType, and allConfigs flattens those
 * pairs into one list.
 */
package unnamed

import ru.yandex.taxi.locationsdk.processor_on_jump_or_divergence.OnJumpOrDivergenceProcessorConfig
import ru.yandex.taxi.locationsdk.processor_on_jump_or_divergence.internal.processor.model.GroupType

/**
 * The order is alternatives, then primary, then references, and the plus operator appends primary
 * as a single Pair.
 */
internal fun ConfigGroups.allConfigs(): List<Pair<GroupKey, OnJumpOrDivergenceProcessorConfig.Group>> =
    alternatives + primary + references

internal fun OnJumpOrDivergenceProcessorConfig.allSources(): Set<LocationFix.Source> = primarySources() + alternativeSources() + referenceSources()

internal fun OnJumpOrDivergenceProcessorConfig.primarySources(): Set<LocationFix.Source> = primary.sources

internal fun OnJumpOrDivergenceProcessorConfig.alternativeSources(): Set<LocationFix.Source> = alternatives.flatMap { it.sources }.toSet()

internal fun OnJumpOrDivergenceProcessorConfig.referenceSources(): Set<LocationFix.Source> = references.flatMap { it.sources }.toSet()

internal fun OnJumpOrDivergenceProcessorConfig.keyedGroupConfigs(): ConfigGroups = ConfigGroups(
    primary = GroupKey(primary.sources, GroupType.Primary) to primary,
    alternatives = alternatives.map { GroupKey(it.sources, GroupType.Alternative) to it },
    references = references.map { GroupKey(it.sources, GroupType.Reference) to it }
)
