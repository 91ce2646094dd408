package unnamed

/**
 * Key-value store.
 */
public sealed class KeyedStore {

    /**
     * Fetches value associated with [key].
     */
    public abstract fun <T : Any> getValue(key: StoreKey<T>): T

    /**
     * Returns whether a value associated with [key] exists
     */
    public abstract fun containsKey(key: StoreKey<*>?): Boolean
}
