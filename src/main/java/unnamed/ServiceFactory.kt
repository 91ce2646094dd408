/*
 * Creates a new StoreImpl or CacheImpl on every call.
 */
package unnamed

object ServiceFactory {

    fun createStore(): StoreImpl {
        return StoreImpl()
    }

    fun createCache(): CacheImpl {
        return CacheImpl()
    }
}
