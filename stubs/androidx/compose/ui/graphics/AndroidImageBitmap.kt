// Stand-in for Compose's Android graphics (androidx.compose.ui.graphics on Android): an
// android.graphics.Bitmap seen as an ImageBitmap. The desktop Compose jars in the build lack it.
package androidx.compose.ui.graphics

import android.graphics.Bitmap
import androidx.compose.ui.graphics.colorspace.ColorSpace
import androidx.compose.ui.graphics.colorspace.ColorSpaces

fun Bitmap.asImageBitmap(): ImageBitmap = AndroidImageBitmap(this)

internal class AndroidImageBitmap(val bitmap: Bitmap) : ImageBitmap {
    override val width: Int get() = bitmap.width
    override val height: Int get() = bitmap.height
    // In this stub the color space is always sRGB, whatever the bitmap's own, unlike Compose on
    // Android, which reports the bitmap's color space.
    override val colorSpace: ColorSpace get() = ColorSpaces.Srgb
    override val hasAlpha: Boolean get() = bitmap.hasAlpha()
    override val config: ImageBitmapConfig
        get() = when (bitmap.config) {
            Bitmap.Config.ALPHA_8 -> ImageBitmapConfig.Alpha8
            Bitmap.Config.RGB_565 -> ImageBitmapConfig.Rgb565
            Bitmap.Config.RGBA_F16 -> ImageBitmapConfig.F16
            else -> ImageBitmapConfig.Argb8888
        }

    override fun readPixels(buffer: IntArray, startX: Int, startY: Int, width: Int, height: Int, bufferOffset: Int, stride: Int) {
        bitmap.getPixels(buffer, bufferOffset, stride, startX, startY, width, height)
    }

    override fun prepareToDraw() {
        bitmap.prepareToDraw()
    }
}
