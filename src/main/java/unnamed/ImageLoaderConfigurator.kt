package unnamed

/**
 * Where the SDK puts the current profile's avatar loader (SdkComponentHolder, on every profile), for
 * the design library's avatars.
 */
object ImageLoaderConfigurator {
    @Volatile
    var imageLoader: ImageLoader? = null
        private set

    fun configure(loader: ImageLoader) {
        imageLoader = loader
    }
}
