package unnamed

/**
 * apply_filters: one filter group per category of ids.
 */
class ApplyFiltersCommand(val filters: List<FilterGroup>) : MapCommand
