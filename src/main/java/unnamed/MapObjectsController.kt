package unnamed

/**
 * The map objects' controller as MapObjectHandlers uses it: the map objects it holds by id.
 */
interface MapObjectsController {
    fun references(): ReferencesCache
}
