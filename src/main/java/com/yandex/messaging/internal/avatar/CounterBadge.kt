/*
 * Paints a count badge near the top-right of an avatar canvas: a pill background sized to the text
 * plus a border, with white text centered on it. The avatar size is the canvas width minus padding
 * on both sides. Counts above 99 show a resource string instead. Nothing is drawn for a count of
 * zero or less, or a zero-width canvas.
 */
package com.yandex.messaging.internal.avatar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import unnamed.AttrResources
import unnamed.ContextColorHelper
import unnamed.DisplayUtils
import unnamed.StringResources

internal class CounterBadge(context: Context) {

    /**
     * Passed to drawBackgroundCircle as the badge's fill color.
     */
    private val textColor = ContextColorHelper.getColorFromTheme(context, AttrResources.counterBackground)
    private val borderWidth = DisplayUtils.dpToPxInt(3)

    private val placeholderText = context.resources.getString(StringResources.counterOverflow)

    private fun measureText(paint: Paint, text: String): Rect {
        val viewPortRect = Rect()
        val textRect = Rect()
        paint.getTextBounds(text, 0, text.length, textRect)
        return textRect
    }

    private fun drawBackgroundCircle(backgroundRect: Rect, canvas: Canvas, backgroundColor: Int, avatarSize: Float, contentPadding: Int) {
        val circlePaint = Paint().apply {
            isAntiAlias = true
            color = backgroundColor
        }

        val halfWidth = (backgroundRect.right - backgroundRect.left) / 2.0f
        val halfHeight = (backgroundRect.bottom - backgroundRect.top) / 2.0f
        val circleBorderWidth = borderWidth
        // The badge center sits 81.25% across and 18.75% down the avatar, offset by the padding.
        // With avatarSize 96 it is (78, 18) plus padding. The box reaches half the text size plus
        // borderWidth each way.
        val leftPos = avatarSize * 0.8125f - halfWidth - circleBorderWidth + contentPadding
        val topPos = avatarSize * 0.1875f - halfHeight - circleBorderWidth + contentPadding
        val rightPos = avatarSize * 0.8125f + halfWidth + circleBorderWidth + contentPadding
        val bottomPos = avatarSize * 0.1875f + halfHeight + circleBorderWidth + contentPadding
        val boxHeight = bottomPos - topPos

        // A box narrower than it is tall is widened to its height, so a short count draws a circle
        // and longer text a pill. A radius of half the height rounds the ends.
        val backgroundRectX = RectF(
            leftPos,
            topPos,
            if (rightPos - leftPos < boxHeight) leftPos + boxHeight else rightPos,
            bottomPos
        )

        canvas.drawRoundRect(backgroundRectX, boxHeight / 2, boxHeight / 2, circlePaint)
    }

    /**
     * drawText's y is the baseline, and getTextBounds is measured from it. Subtracting the bounds'
     * center from the badge center therefore places the glyphs' visual middle on that point.
     */
    private fun drawCountText(text: String, canvas: Canvas, avatarSize: Int, paint: Paint, contentPadding: Int) {
        val textRect = measureText(paint, text)

        canvas.drawText(
            text,
            avatarSize * 0.8125f - textRect.centerX() + contentPadding,
            avatarSize * 0.1875f - textRect.centerY() + contentPadding,
            paint
        )
    }

    fun draw(number: Int, canvas: Canvas, contentPadding: Int) {
        if (number <= 0 || canvas.width <= 0) {
            return
        }
        val avatarSize = canvas.width - contentPadding * 2

        val paint = Paint().apply {
            color = Color.WHITE
            textSize = 22.0f
            isAntiAlias = true
            style = Paint.Style.FILL
            textAlign = Paint.Align.LEFT
        }

        val text = if (number > 99) placeholderText else number.toString()
        val width = measureText(paint, text)

        drawBackgroundCircle(width, canvas, textColor, avatarSize.toFloat(), contentPadding)
        drawCountText(text, canvas, avatarSize, paint, contentPadding)
    }

    companion object
}
