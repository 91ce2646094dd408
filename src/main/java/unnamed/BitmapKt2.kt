/*
 * Creates a Compose ImageBitmap of the given size. It defaults to 32-bit ARGB with alpha in sRGB,
 * so most callers pass only width and height.
 */
package unnamed

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.ImageBitmapConfig
import androidx.compose.ui.graphics.colorspace.ColorSpace
import androidx.compose.ui.graphics.colorspace.ColorSpaces

fun createBitmap(
    width: Int,
    height: Int,
    config: ImageBitmapConfig = ImageBitmapConfig.Argb8888,
    hasAlpha: Boolean = true,
    colorSpace: ColorSpace = ColorSpaces.Srgb
): ImageBitmap = ImageBitmap(width, height, config, hasAlpha, colorSpace)
