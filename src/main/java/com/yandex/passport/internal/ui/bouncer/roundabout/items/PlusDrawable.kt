/*
 * Draws a rounded gradient background with a logo inset at its left end, sized by the width and
 * height given at construction. The gradient paint and the logo drawable are built once. Each draw
 * call reads the current display density to work out the corner radius and the logo inset.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Shader
import android.graphics.drawable.Drawable
import com.evraro.artists.ArtistDrawable
import com.evraro.artists.b
import com.yandex.passport.R
import com.yandex.passport.common.ui.ColorValue
import com.yandex.passport.common.ui.gradientShader
import com.yandex.passport.common.ui.pointOf
import unnamed.DisplayHolder

class PlusDrawable(val context: Context, val width: Int, val height: Int) : Drawable() {

    /**
     * Built once from a string resource and a colour resource, then only re-bounded on each draw.
     */
    private val logoDrawable: ArtistDrawable<b> = b(context) {
        f(10f)
        e(11f)
        d(R.string.passport_path_plus_logo)
        b(R.color.passport_roundabout_plus_logo)
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // The gradient is anchored at the top-right corner (width, 0) and extends width × 1.0172,
        // so a 100 px wide drawable gives 101.72. CLAMP repeats the edge colour beyond that.
        shader = gradientShader(
            pointOf(width, 0),
            width * 1.0172f,
            Shader.TileMode.CLAMP,
            listOf(
                0f to ColorValue.fromResource(context, R.color.passport_roundabout_plus_gradient1),
                0.58f to ColorValue.fromResource(context, R.color.passport_roundabout_plus_gradient2),
                1f to ColorValue.fromResource(context, R.color.passport_roundabout_plus_gradient3),
            )
        )
    }

    override fun draw(canvas: Canvas) {
        // A 100dp radius is far above typical heights, which rounds both ends fully. The radius is
        // scaled by the density read at draw time.
        canvas.drawRoundRect(
            0f,
            0f,
            width.toFloat(),
            height.toFloat(),
            100f * DisplayHolder.current().density,
            100f * DisplayHolder.current().density,
            paint
        )
        // The bounds form a square whose side is height minus twice the inset. For example, height
        // 40 px at density 2 gives an inset of 12 px and bounds (12, 12, 28, 28).
        logoDrawable.setBounds(
            (6f * DisplayHolder.current().density).toInt(),
            (6f * DisplayHolder.current().density).toInt(),
            height - (6f * DisplayHolder.current().density).toInt(),
            height - (6f * DisplayHolder.current().density).toInt(),
        )
        logoDrawable.draw(canvas)
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
