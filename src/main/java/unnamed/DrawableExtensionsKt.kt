package unnamed

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

/**
 * Draws the drawable onto the canvas, applying scaling (centered) and rotation (centered).
 * Restores the canvas to its previous state afterwards.
 *
 * @param canvas Canvas to draw on.
 * @param scale Scaling factor (1.0f = no scaling).
 * @param degrees Rotation angle in degrees (0f = no rotation).
 */
fun Drawable.drawScaledRotated(canvas: Canvas, scale: Float = 1f, degrees: Float = 0f) {
    // Saving before any transform lets the restore undo scale and rotation together, even when
    // only one of them is applied.
    val saveCount = canvas.save()
    if (scale != 1f) {
        canvas.scale(
            scale,
            scale,
            bounds.exactCenterX(),
            bounds.exactCenterY()
        )
    }
    // Both steps pivot on the bounds center, and equal x and y scaling commutes with rotation
    // about the same point, so their order does not change the result.
    if (degrees != 0f) {
        canvas.rotate(degrees, bounds.exactCenterX(), bounds.exactCenterY())
    }
    draw(canvas)
    // Restoring to the saved count also pops any saves the drawable's own draw left open.
    canvas.restoreToCount(saveCount)
}

/**
 * Draws the drawable with the specified scale (centered). Restores the canvas afterwards.
 *
 * @param canvas Canvas to draw on.
 * @param scale Scaling factor (1.0f = no scaling).
 */
fun Drawable.drawScaled(canvas: Canvas, scale: Float) =
    drawScaledRotated(canvas, scale = scale)

/**
 * Returns the drawable with the specified resource id, throwing [IllegalArgumentException] if not found.
 * Use when the drawable is required and must not be null.
 *
 * @param id Resource id of the drawable.
 * @throws IllegalArgumentException if the drawable is not found.
 */
fun View.requireDrawable(id: Int): Drawable =
    requireNotNull(ContextCompat.getDrawable(context, id))

/**
 * Creates a [GradientDrawable] with the specified colors and orientation.
 * If only one color is specified, a second color derived from it is added.
 *
 * @param direction Gradient orientation (see [GradientDrawable.Orientation]).
 * @param colors List of colors. If only one color is provided, a derived second color is added.
 */
fun createGradient(
    direction: GradientDrawable.Orientation,
    vararg colors: Int
): GradientDrawable = GradientDrawable().apply {
    this.orientation = direction
    shape = GradientDrawable.RECTANGLE
    setColors(
        if (colors.size == 1) {
            // A gradient needs two stops, so a lone color is paired with one derived from it; an
            // empty array is passed on unchanged.
            colors + ColorUtils.setAlphaComponent(colors[0], 0)
        } else colors
    )
}

/**
 * Creates a horizontal gradient drawable with the specified colors.
 */
fun createHorizontalGradient(vararg colors: Int): GradientDrawable =
    createGradient(GradientDrawable.Orientation.LEFT_RIGHT, *colors)

/**
 * Creates a vertical gradient drawable with the specified colors.
 */
fun createVerticalGradient(vararg colors: Int): GradientDrawable =
    createGradient(GradientDrawable.Orientation.BOTTOM_TOP, *colors)

/**
 * Creates a [RippleDrawable] with the specified color.
 *
 * @param color Ripple color.
 */
fun createRipple(color: Int): RippleDrawable =
    RippleDrawable(
        ColorStateList.valueOf(color),
        null,
        ColorDrawable(Color.WHITE)
    )

/**
 * Mutates the drawable, sets its bounds to the intrinsic size and applies the specified alpha.
 *
 * @param factor Float value from 0.0f to 1.0f (0 - transparent, 1 - opaque).
 */
fun Drawable.withAlpha(factor: Float): Drawable {
    // mutate() stops the change from reaching other drawables that share this resource's state;
    // the returned drawable may be the receiver itself.
    val copy = mutate()
    // A drawable with no intrinsic size reports -1 here, which leaves its bounds empty.
    copy.setBounds(0, 0, copy.intrinsicWidth, copy.intrinsicHeight)
    // The value is truncated and not clamped: 0.5f gives 127, and 1.5f gives 382.
    copy.alpha = (factor * 255).toInt()
    return copy
}

/**
 * Mutates the drawable and applies the specified theme to it.
 */
fun Drawable.withTheme(theme: Resources.Theme): Drawable {
    val copy = mutate()
    copy.applyTheme(theme)
    return copy
}

/**
 * Mutates the drawable, sets its bounds to the intrinsic size and applies the specified
 * color filter (using SRC_ATOP mode).
 *
 * @param color Tint color.
 */
fun Drawable.withTint(color: Int): Drawable {
    val copy = mutate()
    copy.setBounds(0, 0, copy.intrinsicWidth, copy.intrinsicHeight)
    // SRC_ATOP keeps the source alpha, so only the opaque pixels take the tint color.
    copy.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    return copy
}
