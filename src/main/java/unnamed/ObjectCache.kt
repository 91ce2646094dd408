package unnamed

/**
 * The cached pin images and state of one map object's placemark; cleared with the placemark.
 */
interface ObjectCache<Obj> {
    fun clear()
}
