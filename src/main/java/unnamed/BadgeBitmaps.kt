/*
 * Builds badge bitmaps from one drawable scaled to 60dp. createBadge draws the icon above a white,
 * shadowed label on a bitmap sized to fit both. attachBadge draws only the icon onto a blank
 * bitmap that matches another bitmap's size.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import kotlin.math.max

object BadgeBitmaps {
    fun createBadge(context: Context): Bitmap {
        return drawBadge(context)
    }

    fun attachBadge(context: Context, bitmap: Bitmap): Bitmap {
        return drawIconOnBitmap(context, bitmap)
    }

    private fun drawBadge(context: Context): Bitmap {
        val iconSize: Int = DisplayUtils.dpToPxInt(60)
        val padding: Int = DisplayUtils.dpToPxInt(8)

        // The !! throws NullPointerException if the loader returns no drawable.
        val drawable: Drawable = DrawableLoader.getDrawable(context, DrawableIds.badge_icon)!!
        val icon: Bitmap = drawable.toBitmap(iconSize, iconSize)
        val paint = Paint().apply {
            isAntiAlias = true
            this.textSize = DisplayUtils.spToPxFloat(21.0f)
            color = Color.WHITE
            // Zero offsets put the semi-transparent shadow evenly around the text as a glow.
            setShadowLayer(5.0f, 0.0f, 0.0f, 0x64000000)
        }

        val text = context.getString(StringIds.badge_label)
        val textBounds = Rect()
        paint.getTextBounds(text, 0, text.length, textBounds)

        // Stacks icon, text and one padding gap vertically.
        val height = icon.height + textBounds.height() + padding
        // Example: a 180px icon, 200px text and 24px padding give a width of max(180, 224) = 224,
        // with padding split around the text.
        val bitmap = Bitmap.createBitmap(
            max(icon.width, textBounds.width() + padding), height, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap)
        val iconPaint = Paint().apply {
            isAntiAlias = true
            isFilterBitmap = true
        }
        canvas.drawBitmap(icon, (bitmap.width / 2f) - (icon.width / 2f), 0f, iconPaint)
        // textBounds.top is negative, so subtracting it moves the baseline down until the text top
        // sits one padding below the icon. Example: icon 180, top -45, padding 24 gives baseline
        // 249.
        canvas.drawText(text,
            (bitmap.width / 2f) - (textBounds.width() / 2f),
            icon.height.toFloat() - textBounds.top + padding, paint)

        return bitmap
    }

    // Draws only the icon on a new bitmap of the given bitmap's size.
    private fun drawIconOnBitmap(context: Context, idleBitmap: Bitmap): Bitmap {
        val iconSize: Int = DisplayUtils.dpToPxInt(60)
        val drawable: Drawable = DrawableLoader.getDrawable(context, DrawableIds.badge_icon)!!
        val icon: Bitmap = drawable.toBitmap(iconSize, iconSize)

        // Only the width and height of idleBitmap are used; none of its pixels are copied.
        val bitmap = Bitmap.createBitmap(idleBitmap.width, idleBitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawBitmap(icon, (canvas.width / 2f) - (icon.width / 2f), 0f, Paint())

        return bitmap
    }
}
