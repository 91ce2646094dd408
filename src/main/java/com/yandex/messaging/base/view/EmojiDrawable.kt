/*
 * Draws a single text string at a fixed font size as an Android Drawable, left-aligned and
 * vertically centred within whatever bounds it currently has.
 */
package com.yandex.messaging.base.view

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

class EmojiDrawable(
    private val emojiText: String,
    private val fontSize: Float) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        paint.style = Paint.Style.FILL
        paint.textSize = fontSize
        // The initial bounds are the measured text width by the font size, both truncated to whole
        // pixels.
        setBounds(0, 0, paint.measureText(emojiText).toInt(), paint.textSize.toInt())
    }

    override fun draw(canvas: Canvas) {
        val x: Int = bounds.left
        // Centres the text box on the bounds' midline, since ascent is negative; for example,
        // height 40, ascent -30 and descent 8 give a baseline of 20 + 11 = 31.
        val y: Int = (bounds.height() / 2f - (paint.descent() + paint.ascent()) / 2f).toInt() + bounds.top
        canvas.drawText(emojiText, x.toFloat(), y.toFloat(), paint)
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.setColorFilter(colorFilter)
    }

}
