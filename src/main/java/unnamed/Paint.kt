/*
 * Translates a framework Paint's properties to and from the drawing abstraction's types. The
 * getters turn framework values into alpha fractions, colors, filter quality, stroke caps, joins,
 * widths and miters. The setters write the reverse mappings, plus blend mode, color filter, path
 * effect, shader and style. In each enum mapping, unknown values fall to a default branch: Butt,
 * Miter or Fill.
 */
package unnamed

import android.graphics.Paint
import android.graphics.Paint.Cap
import android.graphics.Paint.Join
import android.graphics.Paint.Style
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.os.Build
import kotlin.math.round

/** Creates a [DrawScope] backed by a new framework [Paint]. */
public fun createPaint(): DrawScope = PaintWrapper()

/** Wraps this framework [Paint] into a [DrawScope]. */
public fun Paint.asDrawScope(): DrawScope = PaintWrapper(this)

/**
 * Maps the 0–255 integer alpha to a fraction, so 128 reads as about 0.502.
 */
internal val Paint.alphaFraction: Float get() = alpha / 255f

internal val Paint.colorValue: Color get() = Color(color)

/**
 * Only two levels exist here: filtering off reads as None, on reads as Low. A Medium or High
 * setting therefore reads back as Low.
 */
internal fun Paint.getFilterQuality(): FilterQuality {
    return if (!isFilterBitmap) FilterQuality.None
    else FilterQuality.Low
}

internal fun Paint.getStrokeCapType(): StrokeCap =
    when (strokeCap) {
        Cap.ROUND -> StrokeCap.Round
        Cap.SQUARE -> StrokeCap.Square
        else -> StrokeCap.Butt
    }

internal fun Paint.getStrokeJoinType(): StrokeJoin =
    when (strokeJoin) {
        Join.BEVEL -> StrokeJoin.Bevel
        Join.ROUND -> StrokeJoin.Round
        else -> StrokeJoin.Miter
    }

internal val Paint.strokeMiterLimit: Float get() = strokeMiter

internal val Paint.strokeWidthValue: Float get() = strokeWidth

/** Creates a framework [Paint] with anti-aliasing, bitmap filtering and dithering enabled. */
internal fun createFrameworkPaint(): Paint =
    Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG)

internal fun Paint.setAlpha(alpha: Float) {
    // Example: 0.5 becomes 127.5, which rounds to 128. Nothing is clamped here.
    this.alpha = round(alpha * 255f).toInt()
}

internal fun Paint.setBlendMode(value: BlendMode) {
    // From Android Q the blend mode is set through Paint29Impl; earlier versions fall back to a
    // PorterDuff xfermode converted from the same value.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        Paint29Impl.setBlendMode(this, value)
    } else {
        xfermode =
            PorterDuffXfermode(BlendModeConversions.toSdkPorterDuffMode(value))
    }
}

internal fun Paint.setColor(value: Color) {
    color = value.toArgb()
}

internal fun Paint.setColorFilter(value: ColorFilter?) {
    // A null filter clears the paint's color filter.
    colorFilter =
        value?.let { asFrameworkColorFilter(it) }
}

internal fun Paint.setFilterQuality(value: FilterQuality) {
    isFilterBitmap = (value != FilterQuality.None)
}

internal fun Paint.setPathEffect(value: PathEffect?) {
    // The cast requires a FrameworkPathEffect; any other non-null implementation throws
    // ClassCastException, while null clears the effect.
    pathEffect =
        (value as FrameworkPathEffect?)?.nativePathEffect
}

internal fun Paint.setShader(value: Shader?) {
    shader = value
}

internal fun Paint.setStrokeCap(value: StrokeCap) {
    // Values outside the three known caps fall back to BUTT.
    strokeCap =
        when (value) {
            StrokeCap.Butt -> Cap.BUTT
            StrokeCap.Round -> Cap.ROUND
            StrokeCap.Square -> Cap.SQUARE
            else -> Cap.BUTT
        }
}

internal fun Paint.setStrokeJoin(value: StrokeJoin) {
    // Values outside the three known joins fall back to MITER.
    strokeJoin =
        when (value) {
            StrokeJoin.Miter -> Join.MITER
            StrokeJoin.Bevel -> Join.BEVEL
            StrokeJoin.Round -> Join.ROUND
            else -> Join.MITER
        }
}

internal fun Paint.setStrokeMiterLimit(value: Float) {
    strokeMiter = value
}

internal fun Paint.setStrokeWidth(value: Float) {
    strokeWidth = value
}

internal fun Paint.setStyle(value: PaintingStyle) {
    // Every style other than Stroke maps to FILL.
    style =
        when (value) {
            PaintingStyle.Stroke -> Style.STROKE
            else -> Style.FILL
        }
}
