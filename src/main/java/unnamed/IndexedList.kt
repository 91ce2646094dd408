package unnamed

/**
 * Ids (chat or thread internal ids) with a value each, in the order first put; reading by index
 * gives the id.
 */
class IndexedList<T> {
    private val ids = ArrayList<Long>()
    private val values = HashMap<Long, T>()

    fun put(id: Long, value: T) {
        if (values.put(id, value) == null && id !in ids) ids += id
    }

    operator fun get(index: Int): Long = ids[index]

    fun size(): Int = ids.size

    fun isEmpty(): Boolean = ids.isEmpty()
}
