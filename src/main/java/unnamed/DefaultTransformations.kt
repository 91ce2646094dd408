package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build.VERSION.SDK_INT
import coil.size.Scale

/** Defaults of image requests: the bitmap configs, a side in pixels and a drawable's size. */
internal object DefaultTransformations {
    /** Hardware bitmaps where the platform has them (API 26), ARGB_8888 before. */
    fun defaultBitmapConfig(): Bitmap.Config =
        if (SDK_INT >= 26) Bitmap.Config.HARDWARE else Bitmap.Config.ARGB_8888

    /** The configs that transformations can draw into. */
    fun supportedConfigs(): Array<Bitmap.Config> =
        if (SDK_INT >= 26) arrayOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16) else arrayOf(Bitmap.Config.ARGB_8888)

    /** A side left to the source (SizeResolved has no other kind) is the smallest size for FILL, the largest for FIT. */
    fun toPixels(dimension: SizeResolved, scale: Scale): Int = when (scale) {
        Scale.FILL -> Int.MIN_VALUE
        Scale.FIT -> Int.MAX_VALUE
    }

    /** A bitmap drawable's bitmap width, else the drawable's intrinsic width. */
    fun intrinsicWidth(drawable: Drawable): Int =
        (drawable as? BitmapDrawable)?.bitmap?.width ?: drawable.intrinsicWidth

    /** A bitmap drawable's bitmap height, else the drawable's intrinsic height. */
    fun intrinsicHeight(drawable: Drawable): Int =
        (drawable as? BitmapDrawable)?.bitmap?.height ?: drawable.intrinsicHeight
}
