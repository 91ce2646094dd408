/*
 * A store holding exactly one entry that matches keys by identity (===), not equals. getValue
 * fails its check for any other key, and setElement lets one instance be reused.
 */
package unnamed

class SingleEntryMatcher(private var element: StoreEntry<*>) : KeyedStore() {

    override fun containsKey(key: StoreKey<*>?): Boolean {
        return key === element.key
    }

    override fun <T : Any> getValue(key: StoreKey<T>): T {
        check(key === element.key)
        return element.value as T
    }

    fun setElement(element: StoreEntry<*>) {
        this.element = element
    }
}
