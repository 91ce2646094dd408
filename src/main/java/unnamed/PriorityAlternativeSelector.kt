package unnamed

/**
 * Chooses alternative which is configured higher using current [keyedGroupConfigs].
 * Groups missing from the config are considered the least prioritized ones.
 */
public class PriorityAlternativeSelector(keyedGroupConfigs: ConfigGroups) : AlternativeSelector {
    private val indexByKey: Map<GroupKey, Int> = keyedGroupConfigs.allConfigs()
        .mapIndexed { index, (key, _) -> key to index }
        .toMap()

    override fun select(alternatives: List<AcceptanceResult.Accept>): AcceptanceResult.Accept {
        // Lower config index wins and unconfigured keys rank last. Ties keep the earliest
        // alternative, and an empty list throws.
        return alternatives.minBy { indexByKey[it.key] ?: Int.MAX_VALUE }
    }
}
