/*
 * Lets Coil load a Bitmap already in memory as image data. The Factory builds one fetcher per
 * request, and fetch wraps the bitmap in a BitmapDrawable using the request context's resources.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import coil.ImageLoader
import coil.decode.DataSource
import coil.fetch.DrawableResult
import coil.fetch.FetchResult
import coil.fetch.Fetcher
import coil.request.Options

/**
 * A [Fetcher] that wraps [Bitmap] contents in a [BitmapDrawable].
 */
class BitmapFetcher(
    private val bitmap: Bitmap,
    private val options: Options
) : Fetcher {

    override suspend fun fetch(): FetchResult {
        val drawable = BitmapDrawable(options.context.resources, bitmap)
        // Marked as not sampled and as a memory source, since nothing is decoded or read here.
        return DrawableResult(drawable, false, DataSource.MEMORY)
    }

    class Factory : Fetcher.Factory<Bitmap> {
        override fun create(data: Bitmap, options: Options, imageLoader: ImageLoader): Fetcher {
            return BitmapFetcher(data, options)
        }
    }
}
