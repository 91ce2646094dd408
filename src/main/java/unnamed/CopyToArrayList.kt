package unnamed

@Suppress("UNCHECKED_CAST")
internal fun <T> copyToArrayList(collection: Collection<*>): ArrayList<T> = ArrayList(collection as Collection<T>)
