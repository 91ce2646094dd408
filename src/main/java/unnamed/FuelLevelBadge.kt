/*
 * Draws a bubble badge with a fuel percentage beside a fuel or electric icon, centered on a given
 * point. The constructor resolves the colors, the tinted icon and the text paint once. Each draw
 * call only measures the text and lays out the icon and text around the center, reusing one Rect
 * for the text bounds.
 */
package unnamed

import com.yango.driver.beta.R

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.text.TextPaint

internal class FuelLevelBadge(
    context: Context,
    private val fuel: Int,
    private val isPorsche: Boolean,
    isElectric: Boolean
) : BubbleDetails {

    private val tintColor = context.getColor(R.color.fuel_badge_tint)

    /**
     * Clamps fuel the same way draw does, so fuel 130 and fuel 100 give the same id and the same
     * text, while each flag combination gets its own id.
     */
    override val id =
        "fuel_${MathUtils.clamp(fuel, 0, 100)}_${isPorsche}_${isElectric}"

    override val width = 50.toPx().toInt()
    override val height = 22.toPx().toInt()

    private val fuelIcon = context.getDrawable(
        if (isElectric) R.drawable.ic_fuel_electric else R.drawable.ic_fuel
    )?.apply {
        setTint(
            if (isPorsche) context.getColor(R.color.fuel_badge_accent)
            else tintColor
        )
        setTintMode(PorterDuff.Mode.SRC_IN)
    }

    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        applyFont(context, R.font.fuel_badge_text)

        color = if (isPorsche) Color.WHITE else tintColor
        style = Paint.Style.FILL
        textSize = 12.toPx().toFloat()
    }

    private val textBounds = Rect()

    override fun draw(canvas: Canvas, centerX: Float, centerY: Float) {
        val icon = fuelIcon

        val text = "${MathUtils.clamp(fuel, 0, 100)}% "
        textPaint.getTextBounds(text, 0, text.length, textBounds)

        val iconSize = 11.toPx()
        val height = 12.toPx()
        val textPadding = 3.toPx()

        // Icon, gap and text are centered as one block: with an icon 11, text 24 and gap 3 wide,
        // the block is 38 wide and starts 19 left of centerX.
        val contentWidth = iconSize + textBounds.width() + textPadding
        val contentLeft = centerX - (contentWidth / 2)
        val iconRight = contentLeft + iconSize

        icon?.setBounds(
            contentLeft.toInt(),
            (centerY - height / 2).toInt(),
            iconRight.toInt(),
            (centerY + height / 2).toInt()
        )
        icon?.draw(canvas)

        val textX = iconRight + textPadding
        // Ascent is negative, so subtracting half of descent plus ascent centers the glyphs on
        // centerY; ascent -11 and descent 3 put the baseline 4 below centerY.
        canvas.drawText(
            text,
            textX,
            centerY - (textPaint.descent() + textPaint.ascent()) / 2,
            textPaint
        )
    }
}
