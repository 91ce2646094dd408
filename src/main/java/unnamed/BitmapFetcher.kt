package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import coil.ImageLoader
import coil.decode.DataSource

/**
 * A [Fetcher] that wraps [Bitmap] contents in a [BitmapDrawable].
 */
class BitmapFetcher(
    private val bitmap: Bitmap,
    private val options: ImageOptions
) : Fetcher {

    /**
     * The bitmap is already in memory, so the result is marked MEMORY. The context resources give
     * the drawable its display density.
     */
    override suspend fun fetch(): FetchResult {
        val drawable = BitmapDrawable(options.context.resources, bitmap)
        return DrawableFetchResult(drawable, false, DataSource.MEMORY)
    }

    class Factory : Fetcher.Factory<Bitmap> {
        override fun create(data: Bitmap, options: ImageOptions, imageLoader: ImageLoader): Fetcher {
            return BitmapFetcher(data, options)
        }
    }
}
