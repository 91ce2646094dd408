package unnamed

import androidx.compose.ui.graphics.colorspace.ColorSpace
import androidx.compose.ui.graphics.colorspace.ColorSpaces

/**
 * With only width and height given, this makes a bitmap with alpha in the default config.
 */
fun createBitmap(
    width: Int,
    height: Int,
    config: BitmapConfig = BitmapConfig.defaultConfig(),
    hasAlpha: Boolean = true,
    colorSpace: ColorSpace = ColorSpaces.w()
): ViewportSurface = createPlatformBitmap(width, height, config, hasAlpha, colorSpace)
