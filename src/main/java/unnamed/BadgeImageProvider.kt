/*
 * Draws a map badge bitmap: a rounded rectangle filled with the given color, an icon near the left
 * edge and the formatted time in white bold text. Creating an instance registers it with
 * ImageProviderRegistry. getImage measures the text first, then sizes the bitmap, fills the
 * background, draws the icon and draws the text. The paints are fields reused on every call;
 * backgroundPaint gets its color again on each call.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint

import com.yandex.runtime.image.ImageProvider

class BadgeImageProvider(
    private val context: Context,
    private val time: Long,
    private val color: Int,
    private val icon: Int
) : ImageProvider() {

    /**
     * The bounds of this paint's text set the bitmap width, so changing textSize or the font
     * changes the badge size.
     */
    private val textPaint = TextPaint().apply {
        applyFont(context, BoldFontResource.id)
        this.color = Color.WHITE
        style = Paint.Style.FILL
        textSize = 11.toPx()
    }

    /**
     * Eight values are x and y radius pairs for the four corners, so every corner has the same
     * 2.toPx() radius.
     */
    private val cornerRadii = floatArrayOf(
        2.toPx(), 2.toPx(),
        2.toPx(), 2.toPx(),
        2.toPx(), 2.toPx(),
        2.toPx(), 2.toPx()
    )

    private val backgroundPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    /**
     * Registration runs in the constructor, before getId or getImage can be called.
     */
    init {
        ImageProviderRegistry.register(this)
    }

    /**
     * The id depends on the formatted time, the color and the icon.
     */
    override fun getId(): String {
        // The id is built from the formatted time, not the raw value, so two times that format the
        // same give the same id.
        return "${time.formatTime(true)}_${color}_${icon}"
    }

    override fun getImage(): Bitmap {
        val bounds = Rect()
        val text = time.formatTime(true)
        with(textPaint) { getTextBounds(text, 0, text.length, bounds) }
        // Width is 24.toPx() of fixed space plus the text width. If 24.toPx() is 48 and the text is 30
        // wide, the bitmap is 78 wide.
        val bitmap = Bitmap.createBitmap(24.toPx().toInt() + bounds.width(), 20.toPx().toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val path = Path().apply {
            addRoundRect(
                RectF(0F, 0F, canvas.width.toFloat(), canvas.height.toFloat()),
                cornerRadii,
                Path.Direction.CW
            )
        }
        // The paint is a shared field, so its color is set again on each call.
        backgroundPaint.color = color
        canvas.drawColor(Color.TRANSPARENT)
        canvas.drawPath(path, backgroundPaint)
        try {
            // This local shadows the outer bitmap; the final return still yields the badge bitmap.
            // The icon is decoded again on every call.
            val bitmap = BitmapFactory.decodeResource(context.resources, icon)
            val iconWidth = 6.toPx()
            val iconHeight = 11.toPx()
            // Centers the icon vertically: a height of 40 and an iconHeight of 22 give a top of 9.
            val vertical = (canvas.height - iconHeight) / 2.0
            val horizontal = 8.toPx()
            canvas.drawBitmap(
                bitmap,
                Rect(0, 0, bitmap.width, bitmap.height),
                Rect(horizontal.toInt(), vertical.toInt(), (iconWidth + horizontal).toInt(), (iconHeight + vertical).toInt()),
                null
            )
        } catch (e: Throwable) {
            // The badge is drawn without the icon if it can't be loaded
        }
        // Ascent is negative, so subtracting half of (descent + ascent) centers the glyphs: a
        // height of 40 with ascent -20 and descent 6 gives a baseline of 27. The text starts at x
        // = 16.toPx(), past the icon's right edge at 14.toPx().
        canvas.drawText(
            text,
            16.toPx(),
            (canvas.height.toFloat() / 2F) - ((textPaint.descent() + textPaint.ascent()) / 2f),
            textPaint
        )
        return bitmap
    }
}
