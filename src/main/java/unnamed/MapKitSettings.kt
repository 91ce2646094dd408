package unnamed

/**
 * A map setting in milliseconds that Dart updates (MapObjectHandlers); it keeps the last value.
 */
object MapKitSettings {
    @Volatile
    var valueMs: Long = 0L
        private set

    fun update(ms: Long) {
        valueMs = ms
    }
}
