/*
 * Draws a map cluster marker as a bitmap: an optional title, an optional message and a count line,
 * each centered horizontally over the placeholder drawable. Each constructed instance registers
 * itself with ImageProviderRegistry. Layout runs top-down: yOffset gathers each line's top and
 * height, and width keeps the widest text plus 64 dp. The final bitmap size is derived from both
 * of these values. The count text comes from resources of
 * LocaleContextFactory.createRussianContext, as a plural for a positive size and as
 * emptyCountLabel otherwise.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import com.yandex.runtime.image.ImageProvider

class LargeClusterImageProvider(
    private val context: Context,
    private val title: String?,
    private val message: String?,
    private val size: Int
): ImageProvider() {
    /**
     * Loaded on the first getImage and not synchronized, so it is meant for single-thread access.
     */
    private val placeholder: Drawable? by lazy(LazyThreadSafetyMode.NONE) {
        context.getDrawable(ClusterDrawables.background)
    }

    init {
        ImageProviderRegistry.register(this)
    }

    override fun getId(): String {
        // Built from title, message and size, so equal inputs give equal ids. A null title or
        // message appears as the text null.
        return "LargeClusterProvider_$title${"_$message"}_$size"
    }

    override fun getImage(): Bitmap {
        val largeCluster = context
        val titlePaint = Paint().apply {
            setTypefaceFromResource(largeCluster, BoldFontResource.id)
            setColor(largeCluster.getColor(ClusterColors.titleText))
            setTextSize(18.toPx())
        }
        val messagePaint = Paint().apply {
            setTypefaceFromResource(largeCluster, ClusterFonts.message)

            setColor(largeCluster.getColor(ClusterColors.messageText))
            setTextSize(14.toPx())
        }
        val lines = ArrayList<TextLine>()
        var width = 0
        var yOffset: Int
        // With a message below it, the title uses a 9 dp top border and 26 dp of height; alone, it
        // uses 16 dp and 30 dp. Its text is centered in a 24 dp line.
        if (title != null) {
            val bounds = Rect().apply { titlePaint.getTextBounds(title, 0, title.length, this) }
            val border = if (message != null) 9 else 16
            val titleHeight = if (message != null) 26 else 30
            yOffset = border.toPx().toInt()
            lines.add(TextLine(title, bounds, yOffset, 24.toPx(), titlePaint))
            width = MathUtils.atLeast(width, bounds.width() + 64.toPx().toInt())
            yOffset += titleHeight.toPx().toInt()
        } else {
            // Without a title, the first line starts at 11 dp when a message follows and at 17 dp
            // when only the count is drawn.
            yOffset = (if(message == null) 17 else 11).toPx().toInt()
        }
        val messageLines = lines
        if (message != null) {
            val bounds = Rect().apply { messagePaint.getTextBounds(message, 0, message.length, this) }
            val messageHeight = 18
            messageLines.add(TextLine(message, bounds, yOffset, messageHeight.toPx(), messagePaint))
            width = MathUtils.atLeast(width, bounds.width() + 64.toPx().toInt())
            yOffset += messageHeight.toPx().toInt()
        }
        val res = LocaleContextFactory
            .createRussianContext(largeCluster)
            .resources
        // getQuantityString takes size twice: once to select the plural form and once as the
        // format argument.
        val okText = if (size > 0) {
            res.getQuantityString(ClusterPlurals.countLabel, size, size)
        } else {
            res.getString(ClusterStrings.emptyCountLabel)
        }
        val okBounds = Rect().apply { messagePaint.getTextBounds(okText, 0, okText.length, this) }
        // The count line reserves 27 dp below it when a message exists and 34 dp otherwise,
        // although its text is centered in an 18 dp line.
        val okButtonHeight = (if(message != null) 27 else 34).toPx().toInt()
        lines.add(TextLine(okText, okBounds, yOffset, 18.toPx(), messagePaint))
        // Example at density 1: if the widest text is 100 px, the width is 100 + 64 = 164, plus
        // 20, giving 184 px.
        val bgWidth = MathUtils.atLeast(width, okBounds.width() + 64.toPx().toInt()) + 20.toPx().toInt()
        // Example at density 1 with title and message: yOffset is 9 + 26 + 18 = 53, so the height
        // is 53 + 27 + 21 = 101 px.
        val realHeight = yOffset + okButtonHeight + 21.toPx().toInt()
        val bitmap = Bitmap.createBitmap(bgWidth, realHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        placeholder?.setBounds(0, 0, bgWidth, realHeight)
        placeholder?.draw(canvas)
        lines.forEach {
            // Subtracting bounds.left removes the glyphs' left bearing, so the visible ink is
            // centered, not the pen origin.
            val xOffset = ((bgWidth - it.bounds.width()) / 2.0f - it.bounds.left)
            // bounds.top is negative above the baseline, so this centers the ink box within the
            // line height, then shifts it down a further 7 dp.
            val lineYOffset = it.top + ((it.height - it.bounds.bottom - it.bounds.top) / 2) + 7.toPx().toInt()
            canvas.drawText(it.text, xOffset, lineYOffset, it.paint)
        }
        return bitmap

    }

    /**
     * One drawable line with its measured bounds, top offset, line height and paint.
     */
    private class TextLine(val text: String, val bounds: Rect, val top: Int, val height: Float, val paint: Paint)
}
