/*
 * Copies a bitmap's raw pixel bytes, sized by byteCount, into a new byte array with no header.
 */
package unnamed

import android.graphics.Bitmap
import java.nio.ByteBuffer

fun bitmapToByteArray(bitmap: Bitmap): ByteArray = bitmap.toByteArray()

private fun Bitmap.toByteArray(): ByteArray {
    val bytes = ByteBuffer.allocate(byteCount)
    this.copyPixelsToBuffer(bytes)
    return bytes.array()
}
