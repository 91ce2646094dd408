/*
 * Builds a nested prefetch strategy that prefetches two nested items by default.
 */
package unnamed

fun createPrefetchState(nestedPrefetchItemCount: Int = 2): PrefetchStrategy {
    return NestedPrefetchController(nestedPrefetchItemCount)
}
