package unnamed

/**
 * Told the ids of the map objects a layer handler removes.
 */
fun interface RemoveListener {
    fun onRemove(ids: List<String>)
}
