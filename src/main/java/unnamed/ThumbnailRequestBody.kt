/*
 * Makes upload bodies for image files. Images within the pixel limit are streamed as they are from
 * their content URI. Larger ones are replaced by a PNG thumbnail of at most that many pixels. The
 * choice between the two is made once in create, from the file's dimensions.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.yandex.messaging.files.ImageFileInfo
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.IOException
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

class ThumbnailRequestBody(
    private val context: Context
) {

    private fun exceedsPixelLimit(width: Int, height: Int): Boolean =
        width.toLong() * height > MAX_THUMB_PIXELS

    fun create(file: ImageFileInfo): RequestBody {
        val size = file.size
        // The size and both dimensions must be positive before a body is made.
        Assertions.check(size > 0L)
        Assertions.check(file.dimensions.first > 0)
        Assertions.check(file.dimensions.second > 0)

        val isOversized = exceedsPixelLimit(file.dimensions.first, file.dimensions.second)

        val mediaType = file.mimeType?.toMediaTypeOrNull()

        return object : RequestBody() {

            // The thumbnail is made at most once per body, so contentLength and writeTo use the
            // same bytes and the declared length matches what is written.
            private val thumbnail = lazy { compressThumbnail(file) }

            private fun compressThumbnail(file: ImageFileInfo): ByteArray = try {
                val thumb = ThumbnailHelper.extractThumbnail(context, Uri.parse(file.uri), MAX_THUMB_PIXELS)
                val baos = ByteArrayOutputStream()
                thumb.compress(Bitmap.CompressFormat.PNG, 90, baos)
                thumb.recycle()

                baos.toByteArray()
            } catch (e: OutOfMemoryError) {
                throw IOException("Out of memory while compressing image", e)
            }

            private fun thumbnailBytes(): ByteArray {
                return thumbnail.value
            }

            override fun contentLength(): Long {
                // For the original file, the declared length is the file's recorded size, so it
                // must equal the number of bytes the URI yields.
                return if (isOversized) thumbnailBytes().size.toLong() else file.size
            }

            override fun contentType(): MediaType? {
                // A thumbnail is always sent as PNG. The original keeps its own MIME type, or none
                // if the type is missing or cannot be parsed.
                return if (isOversized) "image/png".toMediaTypeOrNull() else mediaType
            }

            override fun writeTo(sink: BufferedSink) {
                if (!isOversized) {
                    try {
                        context.contentResolver.openInputStream(Uri.parse(file.uri)).use { stream ->
                            if (stream == null) {
                                // A null stream means the resolver could not open the URI, so it
                                // is reported as a missing file.
                                throw FileNotFoundException("Can't open stream from uri: ${file.uri}")
                            }
                            sink.writeAll(stream.source())
                            sink.flush()
                        }
                    } catch (ignore: SecurityException) {
                        throw FileNotFoundException(file.uri.toString())
                    }
                    return
                }

                sink.write(thumbnailBytes())
                sink.flush()
            }
        }
    }

    companion object {
        private const val MAX_THUMB_PIXELS = 1_000_000L
    }
}
