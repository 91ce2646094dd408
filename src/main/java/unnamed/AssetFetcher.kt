/*
 * Loads images for Coil from the app's bundled assets. The factory accepts only URIs that pass
 * isAssetUri. fetch turns the URI path into an asset path, opens that asset as a buffered stream,
 * and returns it with a MIME type guessed from the path, tagged as read from disk.
 */
package unnamed

import android.net.Uri
import android.webkit.MimeTypeMap
import coil.ImageLoader
import coil.decode.AssetMetadata
import coil.decode.DataSource
import coil.decode.ImageSource
import coil.fetch.FetchResult
import coil.fetch.Fetcher
import coil.fetch.SourceResult
import coil.request.Options
import okio.buffer
import okio.source

class AssetFetcher(
    private val uri: Uri,
    private val options: Options,
) : Fetcher {
    override suspend fun fetch(): FetchResult {
        // The first path segment is dropped and the rest is rejoined, so segments [x, img, a.png]
        // give "img/a.png", which is opened relative to the assets root.
        val path = uri.pathSegments.drop(1).joinToString("/")
        return SourceResult(
            source = ImageSource(
                options.context.assets.open(path).source().buffer(),
                options.context,
                AssetMetadata(uri.lastPathSegment!!),
            ),
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromUrl(path),
            dataSource = DataSource.DISK,
        )
    }

    class Factory : Fetcher.Factory<Uri> {
        override fun create(data: Uri, options: Options, imageLoader: ImageLoader): Fetcher? =
            if (data.isAssetUri()) AssetFetcher(data, options) else null
    }
}
