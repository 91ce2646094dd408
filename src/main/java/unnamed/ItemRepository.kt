package unnamed

import io.scer.pdfx.resources.RepositoryItemNotFoundException
import java.io.IOException
import java.util.HashMap

/**
 * A generic repository for managing cached resources by their unique IDs.
 *
 * @param T The type of the cached resource.
 */
public abstract class ItemRepository<T> {

    private val items: MutableMap<String, T> = HashMap<String, T>()

    private fun containsItem(id: String): Boolean {
        return items.containsKey(id)
    }

    public fun clear() {
        items.clear()
    }

    /**
     * The base version ignores unknown ids; overrides may release the resource and throw.
     */
    @Throws(RepositoryItemNotFoundException::class, IOException::class)
    protected open fun removeItem(id: String) {
        items.remove(id)
    }

    /** Releases and drops the item stored under [id]. */
    @Throws(RepositoryItemNotFoundException::class, IOException::class)
    public fun close(id: String) = removeItem(id)

    @Throws(RepositoryItemNotFoundException::class)
    public fun getItem(id: String): T {
        // An unknown id throws instead of returning null.
        if (!containsItem(id = id)) {
            throw RepositoryItemNotFoundException(id = id)
        }
        return items[id]!!
    }

    /**
     * Replaces any item already stored under the same id.
     */
    public fun putItem(id: String, item: T) {
        items[id] = item
    }
}
