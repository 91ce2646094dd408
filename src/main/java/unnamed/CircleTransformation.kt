/*
 * Bitmap transform that turns a source bitmap into a circular image of a fixed pixel size. A
 * bitmap shader draws the source scaled to fill the square, and a filled circle painted with that
 * shader cuts it into a circle. The source is recycled afterwards, so callers must only use the
 * returned bitmap.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader

/**
 * Scales the source bitmap to [size] x [size] and crops it into a circle.
 */
internal class CircleTransformation(private val size: Int) : ImageTransform {
    override fun getName(): String {
        // The size is part of the name, so transforms of different sizes report different names.
        return "CircleTransformation $size"
    }

    override fun apply(source: Bitmap): Bitmap {
        val result = Bitmap.createBitmap(size, size,
                Bitmap.Config.ARGB_8888 // ensures maximum quality for transformation
        )

        val canvas = Canvas(result)

        val paint = Paint().apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
            color = Color.WHITE
            alpha = 255
            style = Paint.Style.FILL
            isAntiAlias = true // smooth edges
            isFilterBitmap = true // smooth scaling
            isDither = true // smooth colors
        }.also {
            it.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                .apply {
                    setLocalMatrix(
                            Matrix().apply {
                                // Each axis is scaled on its own, so a 200x100 source with size 50
                                // scales by 0.25 and 0.5; non-square sources are stretched rather
                                // than cropped.
                                preScale(
                                        size / source.width.toFloat(),
                                        size / source.height.toFloat()
                                )
                            }
                    )
                }
        }

        // The circle is centred in the square with radius size/2, so it touches all four edges and
        // leaves the corners transparent.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint)

        source.recycle()

        return result
    }
}
