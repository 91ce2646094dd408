/*
 * Turns placeholder drawables and source bitmaps into square avatars. Placeholders show initials
 * or a group icon on a color picked by a color key. Source bitmaps are scaled to fill a circle or
 * a rounded square. Every bitmap result is ARGB_8888 at size by size. Placeholder methods delegate
 * to the injected factory. The two crop methods share createBitmapPaint, which maps the input onto
 * the output through a shader.
 */
package com.yandex.messaging.internal.avatar

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import unnamed.AvatarName

class AvatarRenderer(
    private val placeholderFactory: AvatarPlaceholderDrawable.Factory
) {

    fun createInitialsBitmap(size: Int, colorKey: String, text: String): Bitmap {
        val drawable = placeholderFactory.create(colorKey, text)
        return drawable.toBitmap(size, size, Bitmap.Config.ARGB_8888)
    }

    fun createRoundedInitialsBitmap(size: Int, cornerRadius: Int, colorKey: String, text: String): Bitmap {
        val drawable = placeholderFactory.create(
            colorKey,
            text,
            null,
            AvatarShape.RoundedRectShape(cornerRadius)
        )
        return drawable.toBitmap(size, size, Bitmap.Config.ARGB_8888)
    }

    /**
     * Fills a rounded rect covering the whole output, so only the corners outside it stay
     * transparent. The input is stretched to outSize on each axis, not cropped.
     */
    fun createRoundedBitmap(input: Bitmap, outSize: Int, cornerRadius: Float): Bitmap {
        val output = Bitmap.createBitmap(outSize, outSize, Bitmap.Config.ARGB_8888)
        val c = Canvas(output)
        val paint = createBitmapPaint(input, outSize)
        c.drawRoundRect(0f, 0f, outSize.toFloat(), outSize.toFloat(), cornerRadius, cornerRadius, paint)
        return output
    }

    fun createCircleBitmap(input: Bitmap, outSize: Int): Bitmap {
        val output = Bitmap.createBitmap(outSize, outSize, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = createBitmapPaint(input, outSize)
        canvas.drawCircle(outSize / 2f, outSize / 2f, outSize / 2f, paint)
        return output
    }

    fun createGroupBitmap(size: Int, colorKey: String, groupIcon: Drawable): Bitmap {
        val drawable = placeholderFactory.create(colorKey, icon = groupIcon)
        return drawable.toBitmap(size, size, Bitmap.Config.ARGB_8888)
    }

    /** The avatar of [name] with no picture: its initials on the color [colorKey] picks. */
    fun create(colorKey: String, name: AvatarName): Drawable = placeholderFactory.create(colorKey, name.initials)

    fun createDrawable(
        colorKey: String,
        text: String? = null,
        icon: Drawable? = null,
        shape: AvatarShape = AvatarShape.CircleShape
    ): Drawable {
        return placeholderFactory.create(colorKey, text, icon, shape)
    }

    /**
     * Scales the bitmap independently per axis onto a size-by-size square. A 200x100 input at size
     * 100 gets factors 0.5 and 1.0, so its aspect ratio is not kept. CLAMP repeats edge pixels if
     * a shape reaches past the bitmap.
     */
    private fun createBitmapPaint(bitmap: Bitmap, size: Int): Paint {
        val paint = Paint().apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
            color = 0xFFFFFFFF.toInt()
            alpha = 255
            style = Paint.Style.FILL
            isAntiAlias = true
            isFilterBitmap = true
            isDither = true
        }
        val shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val matrix = Matrix()
        matrix.preScale(size / bitmap.width.toFloat(), size / bitmap.height.toFloat())
        shader.setLocalMatrix(matrix)
        paint.shader = shader
        return paint
    }

    companion object
}
