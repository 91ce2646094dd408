/*
 * Decodes the bytes the image supplier returns, scales the picture down when its longer side
 * exceeds options.preferredSize, and writes it as JPEG at options.quality. Any exception along the
 * way, including a bad decode or a failed compress, reaches callback.onFailed instead of the
 * caller.
 */
package com.example.flutter_protector_sdk.photo

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream
import unnamed.SaveOptions

/**
 * Writes a pass photo as a JPEG file, scaled down so its longer side fits the preferred size when
 * the options give one. The callback hears whether the file was written.
 */
internal class PictureSaverHelper(private val context: Context) {
    interface SaveCallback {
        fun onSaved()
        fun onFailed(throwable: Throwable)
    }

    private var options = SaveOptions().withDefaults()

    fun withOptions(options: SaveOptions) = apply { this.options = options }

    fun save(image: () -> ByteArray, userId: String?, passId: String?, destination: File, callback: SaveCallback) {
        try {
            val bytes = image()
            // BitmapFactory returns null for bytes it cannot decode, so that case becomes an
            // exception and ends up in onFailed.
            val decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                ?: throw IllegalArgumentException("The image bytes are not a picture")
            val size = options.preferredSize
            // Scales by preferred size over the longer side, for example 4000x3000 with size 1000
            // gives 0.25 and 1000x750; coerceAtLeast(1) keeps a thin side such as 5 pixels times
            // 0.01 from becoming 0.
            val bitmap = if (size != null && maxOf(decoded.width, decoded.height) > size) {
                val scale = size.toFloat() / maxOf(decoded.width, decoded.height)
                Bitmap.createScaledBitmap(decoded, (decoded.width * scale).toInt().coerceAtLeast(1), (decoded.height * scale).toInt().coerceAtLeast(1), true)
            } else {
                decoded
            }
            destination.parentFile?.mkdirs()
            val written = FileOutputStream(destination).use { bitmap.compress(Bitmap.CompressFormat.JPEG, options.quality, it) }
            // compress reports failure by returning false, so that is turned into an exception to
            // reach onFailed.
            if (!written) throw IllegalStateException("The picture could not be written")
            callback.onSaved()
        } catch (e: Exception) {
            callback.onFailed(e)
        }
    }
}
