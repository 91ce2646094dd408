package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.net.Uri
import java.io.FileNotFoundException

/** Pictures picked to send: their encoding by file name and their size in pixels. */
object ImageUtils {
    /** PNG and WebP keep their format; anything else is encoded as JPEG. */
    @JvmStatic
    fun getCompressFormat(fileName: String): Bitmap.CompressFormat = when (fileName.substringAfterLast('.', "").lowercase()) {
        "png" -> Bitmap.CompressFormat.PNG
        "webp" -> Bitmap.CompressFormat.WEBP
        else -> Bitmap.CompressFormat.JPEG
    }

    /** The picture's width and height, read from its header only. */
    @JvmStatic
    fun getImageSize(context: Context, uri: Uri): Point {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        val stream = context.contentResolver.openInputStream(uri) ?: throw FileNotFoundException(uri.toString())
        stream.use { BitmapFactory.decodeStream(it, null, options) }
        return Point(options.outWidth, options.outHeight)
    }
}
