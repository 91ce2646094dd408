package unnamed

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Point
import android.net.Uri

/** What the messenger reads of a picked media file through the content resolver. */
object MediaFileUtils {
    /** The image's width and height, decoded from its header only; (-1, -1) when it is no image. */
    fun getImageSize(context: Context, uri: Uri): Point {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
        return Point(options.outWidth, options.outHeight)
    }

    /** The file's length in bytes (-1 when the provider does not know it). */
    fun getFileSize(context: Context, uri: Uri): Long =
        context.contentResolver.openAssetFileDescriptor(uri, "r")?.use { it.length } ?: -1L
}
