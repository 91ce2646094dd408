package unnamed

/**
 * One filter category (apply_filters): the attribute ids a car may match. Compared by its ids.
 */
data class FilterGroup(val ids: List<Long>)
