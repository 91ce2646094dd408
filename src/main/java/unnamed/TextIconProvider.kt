/*
 * Supplies a map icon image that draws a text label centred over a background bitmap, and
 * registers itself with ImageProviderRegistry on construction. getImage measures the text, sizes
 * the bitmap to fit both the background and the text, then draws the background and the text on
 * top.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import com.yandex.runtime.image.ImageProvider
import kotlin.math.max

internal class TextIconProvider(
        private val context: Context,
        private val text: String
) : ImageProvider() {

    /**
     * Decoded from resources on the first getImage call, not at construction.
     */
    private val iconBitmap by LazyFactory.lazyNone { decodeIconBitmap() }

    private val textPaint: Paint = Paint().apply {
        setTypefaceFromResource(context, MapFonts.textIconFont)
        color = context.getColor(MapColors.textIconColor)
        textSize = 17.toPx()
        flags = Paint.SUBPIXEL_TEXT_FLAG or Paint.LINEAR_TEXT_FLAG
    }

    /**
     * The id depends only on the text, so two providers with equal text report the same id.
     */
    override fun getId(): String = "TextIconProvider_" + text

    override fun getImage(): Bitmap {
        val rect = Rect().apply {
            textPaint.getTextBounds(text, 0, text.length, this)
        }
        // Example: a 40x40 background and text measuring 60x20 give a 60x40 bitmap, with the
        // background drawn 10 pixels in from the left.
        val w = max(iconBitmap.width, rect.width())
        val h = max(iconBitmap.height, rect.height())
        val b = Bitmap.createBitmap(w, h, iconBitmap.config ?: Bitmap.Config.RGB_565)
        with(Canvas(b)) {
            drawBitmap(iconBitmap, (w - iconBitmap.width) / 2f, (h - iconBitmap.height) / 2f, null)
            // Subtracting rect.left and rect.top converts the centred glyph box into the baseline
            // origin that drawText expects, since top is negative above the baseline.
            drawText(text, (w - rect.width()) / 2f - rect.left, (h - rect.height()) / 2f - rect.top, textPaint)
        }
        return b
    }

    /**
     * This block runs after the property initialisers above, so textPaint already exists when
     * registration receives this instance.
     */
    init {
        ImageProviderRegistry.register(this)
    }

    private fun decodeIconBitmap(): Bitmap {
        return BitmapFactory.decodeResource(context.resources, MapDrawables.textIconBackground)
    }
}
