/*
 * Renders a map bubble image: a rounded body with a small downward pointer at its bottom center, a
 * bold label on the left and a details icon on the right. The bitmap size is fixed at construction
 * from the label's text bounds, the shared metrics and the details' width, and getImage draws a
 * fresh ARGB_8888 bitmap on every call. Each instance registers itself with ImageProviderRegistry
 * when built. getId joins label, flag, count and details id, so providers with equal values report
 * equal ids.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import com.yandex.runtime.image.ImageProvider

class BubbleImageProvider(
    private val context: Context,
    data: CarColorScheme,
    private val details: BubbleDetails
) : ImageProvider() {

    /**
     * count and flagged are read only by getId, so they set the id but do not change what is
     * drawn.
     */
    private val count: Int? = data.actionColor
    private val flagged: Boolean = data.isTransparent
    private val label: String = data.title

    private val backgroundPaint: Paint = Paint().apply {
        isAntiAlias = true
        color = data.shadowColor
        style = Paint.Style.FILL
        setShadowLayer(4.toPx(), 0f, 1.toPx(), 0x18000000)
    }

    private val textPaint = TextPaint().apply {
        setTypefaceFromResource(context, BoldFontResource.id)

        color = data.paintColor
        style = Paint.Style.FILL
        textSize = 12.toPx()
    }

    /**
     * Horizontal padding appears once, before the text, because the text starts at padding plus
     * inset; the details slot follows the text, with one inset on each side.
     */
    private val width = run {
        val textRect = Rect()
        textPaint.getTextBounds(label, 0, label.length, textRect)
        BubbleMetrics.horizontalPadding() + textRect.width() + details.width + BubbleMetrics.inset() * 2
    }

    /**
     * The body ends two insets above the bitmap's bottom edge, and the pointer tip takes one of
     * them, so one inset stays below the tip.
     */
    private val height = BubbleMetrics.verticalPadding() + BubbleMetrics.textHeight() +
            BubbleMetrics.verticalPadding() + BubbleMetrics.inset() * 3

    init {
        // This runs after all fields above are set, so the id is complete when the provider is
        // registered.
        ImageProviderRegistry.register(this)
    }

    override fun getId(): String {
        return "bubble_${label}_${flagged}_${count}_${details.id}"
    }

    override fun getImage(): Bitmap {
        val textRect = Rect()
        textPaint.getTextBounds(label, 0, label.length, textRect)

        val image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(image)
        canvas.drawColor(Color.TRANSPARENT)

        val rect = RectF(
            BubbleMetrics.inset().toFloat(),
            BubbleMetrics.inset().toFloat(),
            (canvas.width - BubbleMetrics.inset()).toFloat(),
            (canvas.height - BubbleMetrics.inset() * 2).toFloat()
        )

        val cornerRadius = 4.toPx().toFloat()
        // The outline runs clockwise from the top-left corner through the top-right and
        // bottom-right corners, then the pointer, then the bottom-left corner; each arcTo also
        // joins the current point to the arc's start with a line.
        val path = Path().apply {
            reset()
            moveTo(rect.left, rect.top + cornerRadius)
            arcTo(
                RectF(rect.left, rect.top, rect.left + cornerRadius, rect.top + cornerRadius),
                180f, 90f
            )
            lineTo(rect.right - cornerRadius, rect.top)
            arcTo(
                RectF(
                    rect.right - cornerRadius,
                    rect.top,
                    rect.right,
                    rect.top + cornerRadius
                ), 270f, 90f
            )
            lineTo(rect.right, rect.bottom - cornerRadius)
            arcTo(
                RectF(
                    rect.right - cornerRadius,
                    rect.bottom - cornerRadius,
                    rect.right,
                    rect.bottom
                ), 0f, 90f
            )
            // The pointer is a triangle with a half-width of one inset and a depth of one inset,
            // centered on the body's horizontal middle.
            lineTo(rect.centerX() + BubbleMetrics.inset(), rect.bottom)
            lineTo(rect.centerX(), rect.bottom + BubbleMetrics.inset())
            lineTo(rect.centerX() - BubbleMetrics.inset(), rect.bottom)
            lineTo(rect.left + cornerRadius, rect.bottom)
            arcTo(
                RectF(
                    rect.left,
                    rect.bottom - cornerRadius,
                    rect.left + cornerRadius,
                    rect.bottom
                ), 90f, 90f
            )
            close()
        }

        canvas.drawPath(path, backgroundPaint)

        val textX = BubbleMetrics.horizontalPadding() + BubbleMetrics.inset().toFloat()
        val freeHeight = BubbleMetrics.verticalPadding() + BubbleMetrics.textHeight() + BubbleMetrics.verticalPadding()
        // Ascent is negative, so this puts the text's vertical middle at the middle of the text
        // row; for example, with freeHeight 30, ascent -11 and descent 3, the baseline is (30 - 3
        // + 11) / 2 = 19 px below the top inset.
        val textY = BubbleMetrics.inset() + (freeHeight - textPaint.descent() - textPaint.ascent()) / 2f
        canvas.drawText(label, textX, textY, textPaint)

        // x is the icon's center, so its right edge falls one inset from the bitmap edge; y is the
        // vertical center, for example 40 * 1.5 - 22 * 1.6 = 24.8 for height 40 and details height
        // 22.
        details.draw(
            canvas,
            width - BubbleMetrics.inset().toFloat() - details.width / 2f,
            height * 1.5f - details.height * 1.6f
        )

        return image
    }
}
