/*
 * Creates one app-wide coil ImageLoader the first time one is asked for and returns that same
 * loader on later calls.
 */
package unnamed

import android.content.Context
import coil.ImageLoader
import coil.ImageLoaderFactory

object ImageLoaderProvider {
    private var imageLoader: ImageLoader? = null
    private var imageLoaderFactory: ImageLoaderFactory? = null

    @JvmStatic
    fun getImageLoader(context: Context): ImageLoader {
        // The fast path reads without locking, and only a miss enters the synchronized method,
        // which checks again before building.
        return imageLoader ?: resolveImageLoader(context)
    }

    @Synchronized
    private fun resolveImageLoader(context: Context): ImageLoader {
        return imageLoader ?: run {
            // Sources are tried in order: the stored factory, then an Application that implements
            // ImageLoaderFactory, then createImageLoader. The factory is dropped once a loader
            // exists.
            imageLoaderFactory?.newImageLoader()
                ?: (context.applicationContext as? ImageLoaderFactory)?.newImageLoader()
                ?: createImageLoader(context)
        }.also { newLoader ->
            imageLoaderFactory = null
            imageLoader = newLoader
        }
    }
}
