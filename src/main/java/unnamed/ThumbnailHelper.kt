package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.FileNotFoundException
import java.io.IOException

/** A picture decoded at a smaller scale, halved until it holds no more than the given pixels. */
object ThumbnailHelper {
    @JvmStatic
    fun extractThumbnail(context: Context, uri: Uri, maxPixels: Long): Bitmap {
        val size = ImageUtils.getImageSize(context, uri)
        var sampleSize = 1
        while (size.x.toLong() / sampleSize * (size.y.toLong() / sampleSize) > maxPixels) sampleSize *= 2
        val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
        val stream = context.contentResolver.openInputStream(uri) ?: throw FileNotFoundException(uri.toString())
        return stream.use { BitmapFactory.decodeStream(it, null, options) } ?: throw IOException("Can't decode $uri")
    }
}
