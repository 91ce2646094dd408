package unnamed

import android.net.Uri
import android.widget.ImageView
import com.yandex.images.CachedBitmap
import com.yandex.images.utils.ScaleMode

/** A picture request of the image library (ImageManager.load): its size, then where the result goes. */
interface BitmapSource {
    fun width(width: Int): BitmapSource

    fun height(height: Int): BitmapSource

    fun scaleMode(scaleMode: ScaleMode): BitmapSource

    /** [smooth]: the picture is scaled with filtering. */
    fun smooth(smooth: Boolean): BitmapSource

    /** [force]: the result is kept in the library's cache as well (the file row's preview). */
    fun forceCache(force: Boolean): BitmapSource
    /** [transform] is applied to the loaded picture before it is shown. */
    fun transform(transform: ImageTransform): BitmapSource

    /** The drawable [into] shows while the picture loads or when none comes. */
    fun placeholder(resId: Int): BitmapSource

    /**
     * Starts loading into [imageView]; [callback] hears the result. Returns the picture when the
     * memory cache already held it, else null.
     */
    fun into(imageView: ImageView, callback: BitmapCallback): CachedBitmap?

    /** Starts loading into [imageView]; no one hears the result. */
    fun into(imageView: ImageView) = into(imageView, object : BitmapCallback() {})

    /** Starts loading; [callback] hears the result. */
    fun setCallback(callback: BitmapCallback)

    /** The cached file's URI when there is one; else starts fetching the file, [callback] hears the result. */
    fun loadUri(callback: BitmapCallback): Uri?

    fun cancel()
}
