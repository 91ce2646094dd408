/*
 * Produces a bitmap of a drawable for a requested config, target size and scale. A
 * BitmapDrawable's own bitmap is returned as-is when its config matches and its size needs no
 * scaling. Otherwise the drawable is drawn into a new bitmap whose size is its intrinsic
 * dimensions times coil's size multiplier.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import coil.decode.DecodeUtils
import coil.size.Scale
import kotlin.math.roundToInt

object DrawableBitmapConverter {
    private fun matchesConfig(bitmap: Bitmap, config: Bitmap.Config): Boolean {
        return bitmap.config == CommonFactory.toNativeConfig(config)
    }

    /**
     * Inexact sizes are always accepted. Otherwise the bitmap fits only when the multiplier for
     * the target is exactly 1.0; an original size targets the bitmap's own dimensions, which gives
     * 1.0.
     */
    private fun isSizeSatisfied(allowInexactSize: Boolean, bitmap: Bitmap, size: Size3, scale: Scale): Boolean {
        if (allowInexactSize) {
            return true
        }
        val multiplierSize = DecodeUtils.computeSizeMultiplier(
            bitmap.width,
            bitmap.height,
            if (Sizes.isOriginal(size)) {
                bitmap.width
            } else {
                DefaultTransformations.toPixels(size.width, scale)
            },
            if (Sizes.isOriginal(size)) {
                bitmap.height
            } else {
                DefaultTransformations.toPixels(size.height, scale)
            },
            scale
        )
        return multiplierSize == 1.0
    }

    fun drawToBitmap(
        drawable: Drawable,
        config: Bitmap.Config,
        size: Size3,
        scale: Scale,
        allowInexactSize: Boolean
    ): Bitmap {
        if (drawable is BitmapDrawable) {
            val existing = drawable.bitmap
            if (matchesConfig(existing, config) && isSizeSatisfied(allowInexactSize, existing, size, scale)) {
                return existing
            }
        }
        val safeDrawable = drawable.mutate()
        // Non-positive intrinsic sizes fall back to 512 pixels, so a drawable with no intrinsic
        // width or height is still drawn at 512.
        val intrinsicWidth = safeDrawable
            .let { DefaultTransformations.intrinsicWidth(it) }
            .let { if (it > 0) it else 512 }
        val intrinsicHeight = safeDrawable
            .let { DefaultTransformations.intrinsicHeight(it) }
            .let { if (it > 0) it else 512 }
        val multiplierSize = DecodeUtils.computeSizeMultiplier(
            intrinsicWidth, intrinsicHeight,
            if (Sizes.isOriginal(size)) {
                intrinsicWidth
            } else {
                DefaultTransformations.toPixels(size.width, scale)
            },
            if (Sizes.isOriginal(size)) {
                intrinsicHeight
            } else {
                DefaultTransformations.toPixels(size.height, scale)
            },
            scale
        )
        // For example, a 100x50 drawable with multiplier 2.0 gives a 200x100 bitmap, and
        // roundToInt takes fractional results to the nearest pixel.
        val bitmap =
            Bitmap.createBitmap(
                (intrinsicWidth * multiplierSize).roundToInt(),
                (intrinsicHeight * multiplierSize).roundToInt(),
                CommonFactory.toNativeConfig(config)
            )
        // The bounds are saved, set to cover the whole new bitmap for drawing, then restored so
        // the drawable keeps its earlier layout afterwards.
        val bounds = safeDrawable.bounds
        val left = bounds.left
        val top = bounds.top
        val right = bounds.right
        val bottom = bounds.bottom
        safeDrawable.setBounds(0, 0, bitmap.width, bitmap.height)
        safeDrawable.draw(Canvas(bitmap))
        safeDrawable.setBounds(left, top, right, bottom)
        return bitmap
    }
}
