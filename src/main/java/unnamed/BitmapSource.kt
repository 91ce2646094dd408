package unnamed

/** A picture request of the image library (ImageManager.load): its size, then where the result goes. */
interface BitmapSource {
    fun width(width: Int): BitmapSource

    fun height(height: Int): BitmapSource

    /** Starts loading; [callback] hears the result. */
    fun setCallback(callback: BitmapCallback)

    fun cancel()
}
