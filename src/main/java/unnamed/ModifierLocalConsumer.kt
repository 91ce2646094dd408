package unnamed

/**
 * Reads modifier local values by their [StoreKey].
 */
interface ModifierLocalConsumer {
    fun <T> read(key: StoreKey<T>): T
}
