/*
 * Loads images for Coil from android.resource URIs; Factory hands out a fetcher only for that
 * scheme. fetch takes the package from the authority and the resource id from the last path
 * segment, then resolves that package's Resources. It derives a MIME type from the resource's file
 * path. XML resources come back as a drawable, rasterised to a bitmap when it is a vector; any
 * other resource is streamed raw, with its density recorded in the metadata.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import android.content.ContentResolver
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.util.TypedValue
import android.webkit.MimeTypeMap
import coil.ImageLoader
import coil.decode.DataSource
import coil.decode.ImageSource
import coil.decode.ResourceMetadata
import coil.fetch.DrawableResult
import coil.fetch.FetchResult
import coil.fetch.Fetcher
import coil.fetch.SourceResult
import coil.request.Options
import coil.util.DrawableUtils
import coil.util.isVector
import okio.buffer
import okio.source

class ResourceUriFetcher(
    private val data: Uri,
    private val options: Options
) : Fetcher {

    override suspend fun fetch(): FetchResult {
        // Check for valid url format: android.resource://packageName/resId
        val packageName = requireNotNull(data.authority?.takeIf { it.isNotBlank() }) { data.throwInvalidUri() }
        val typeId = data.pathSegments.lastOrNull()
        val id = requireNotNull(typeId?.toIntOrNull()) { data.throwInvalidUri() }

        val context = options.context
        val resources = if (packageName == context.packageName) {
            context.resources
        } else {
            context.packageManager.getResourcesForApplication(packageName)
        }

        // Determine the MIME type.
        val type = TypedValue()
        resources.getValue(id, type, true)
        val path = type.string.toString()
        // Only the part from the last '/' onward is looked up; for example, res/drawable/icon.xml
        // becomes /icon.xml.
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromUrl(
            path.subSequence(startIndex = path.lastIndexOf('/'), endIndex = path.length).toString()
        )

        return if (mimeType == "text/xml") {
            // Drawables from this app load through the context, while another package's XML is
            // inflated against that package's Resources.
            var drawable = if (packageName == context.packageName) {
                context.getDrawableOrThrow(id)
            } else {
                context.getDrawableFromXml(resources, id)
            }
            val isPlaceholder = drawable.isVector

            // Vectors are rasterised at the request's config, size and scale, and the result is
            // then reported as sampled.
            if (isPlaceholder) {
                drawable = DrawableUtils.convertToBitmap(
                    drawable = drawable,
                    config = options.config,
                    size = options.size,
                    scale = options.scale,
                    allowInexactSize = options.allowInexactSize
                ).let { bitmap -> BitmapDrawable(context.resources, bitmap) }
            }

            DrawableResult(
                drawable = drawable,
                isSampled = isPlaceholder,
                dataSource = DataSource.DISK
            )
        } else {
            // openRawResource fills value, and its density is carried into the metadata.
            val source = TypedValue().let { value ->
                val inputStream = resources.openRawResource(id, value).source().buffer()
                ImageSource(inputStream, context, ResourceMetadata(packageName, id, value.density))
            }

            SourceResult(
                source = source,
                mimeType = mimeType,
                dataSource = DataSource.DISK
            )
        }
    }

    private fun Uri.throwInvalidUri(): Nothing {
        throw IllegalStateException("Invalid android.resource URI: $this")
    }

    class Factory : Fetcher.Factory<Uri> {
        override fun create(data: Uri, options: Options, imageLoader: ImageLoader): Fetcher? {
            return if (isApplicable(data)) ResourceUriFetcher(data, options) else null
        }

        private fun isApplicable(data: Uri) = data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE
    }

    companion object
}
