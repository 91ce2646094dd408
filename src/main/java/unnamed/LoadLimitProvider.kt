package unnamed

/** How many timeline rows one load reads from the cache. */
interface LoadLimitProvider {
    val limit: Int
}
