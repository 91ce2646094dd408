package unnamed

/**
 * A map view as the placemark animations and location updates (MapObjectAnimations) use it: the map
 * objects it holds by id.
 */
interface MapView {
    val references: ReferencesCache
}
