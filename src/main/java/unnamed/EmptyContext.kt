/*
 * A store with no keys: containsKey always reports absence, and getValue always throws.
 */
package unnamed

object EmptyContext : KeyedStore() {

    override fun containsKey(key: StoreKey<*>?): Boolean = false

    override fun <T : Any> getValue(key: StoreKey<T>): T {
        throw IllegalStateException("")
    }
}
