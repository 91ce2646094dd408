/*
 * Wraps an ImageBitmap in a Compose Canvas so drawing calls render into that bitmap.
 */
package unnamed

import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ImageBitmap

object ImageConverter {
    fun convert(image: ImageBitmap) = Canvas(image)
}
