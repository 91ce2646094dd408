package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory

/** Decodes an encoded picture down to the size asked for, keeping its proportions. */
object BitmapScaler {
    @JvmStatic
    fun scale(bytes: ByteArray, width: Int, height: Int): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        // The largest power of two that keeps the decoded picture at least as large as asked.
        var sample = 1
        while (bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) {
            sample *= 2
        }
        val bitmap = BitmapFactory.decodeByteArray(
            bytes, 0, bytes.size, BitmapFactory.Options().apply { inSampleSize = sample }
        ) ?: return null
        val ratio = minOf(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
        if (ratio >= 1f) return bitmap
        val scaled = Bitmap.createScaledBitmap(
            bitmap, maxOf(1, (bitmap.width * ratio).toInt()), maxOf(1, (bitmap.height * ratio).toInt()), true
        )
        if (scaled !== bitmap) bitmap.recycle()
        return scaled
    }
}
