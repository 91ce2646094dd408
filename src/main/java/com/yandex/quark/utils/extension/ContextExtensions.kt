/*
 * Context helpers that convert units with the display metrics, detect system night mode, load
 * fonts, tint drawables and start activities without throwing.
 */
package com.yandex.quark.utils.extension

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.TypedValue
import com.yandex.quark.utils.Result
import com.yandex.quark.utils.fail
import com.yandex.quark.utils.ok
import kotlin.math.roundToInt
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

/**
 * If ResourcesCompat.getFont returns null, SANS_SERIF is used, so callers never get null.
 */
fun Context.getFont(id: Int): Typeface =
    ResourcesCompat.getFont(this, id) ?: Typeface.SANS_SERIF

/**
 * Rounds to the nearest pixel; for example, 10 dp at density 2.625 gives 26.25, which becomes 26.
 */
fun Context.dpToPx(dp: Int): Int =
    TypedValue
        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), this.resources.displayMetrics)
        .roundToInt()

/**
 * Divides by the font-scaled density; for example, 30 px at 2.0 gives 15.
 */
fun Context.pxToSp(px: Int): Int =
    Math.round(px / this.resources.displayMetrics.scaledDensity)

fun Context.spToPx(sp: Int): Int =
    TypedValue
        .applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), this.resources.displayMetrics)
        .roundToInt()

fun Context.isSystemNightModeActive(): Boolean {
    // Infix and binds tighter than ==, so the masked night bits are compared, and NO or UNDEFINED
    // give false.
    return resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}

/** The same check read as a property, as the themes read it. */
val Context.isSystemNightModeActive: Boolean
    /**
     * The getter is renamed so its JVM name does not clash with the function of the same name.
     */
    @JvmName("systemNightModeActive") get() = isSystemNightModeActive()

fun Context.getTintedDrawable(drawableResId: Int, drawableColor: Long): Drawable? {
    val drawable: Drawable? = ContextCompat.getDrawable(this, drawableResId)
    // mutate keeps the filter off other drawables that share this resource's state, and SRC_IN
    // recolors only the opaque pixels.
    drawable?.mutate()?.colorFilter = PorterDuffColorFilter(drawableColor, PorterDuff.Mode.SRC_IN)
    return drawable
}

/**
 * Any Throwable from startActivity is returned through fail instead of being thrown.
 */
fun Context.startActivitySafely(intent: Intent): Result<Unit, Throwable> = runCatching {
    startActivity(intent)
    ok()
}.getOrElse { fail(it) }
