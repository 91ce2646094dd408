package unnamed

/**
 * map/clear: removes the map objects and routes.
 */
object ClearMapCommand : MapCommand
