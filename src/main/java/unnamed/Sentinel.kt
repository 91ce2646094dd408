package unnamed

/**
 * Маркерный тип с единственной реализацией [SentinelImpl].
 */
interface Sentinel {
    /**
     * Singleton object, so every reference is the same instance.
     */
    object SentinelImpl: Sentinel
}
