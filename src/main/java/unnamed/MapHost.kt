package unnamed

/**
 * A map host as the circle animations and cursor tracking (MapObjectAnimations) use it: the map
 * objects it holds by id.
 */
interface MapHost {
    fun objects(): ReferencesCache
}
