package unnamed

import android.graphics.drawable.Animatable
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt
import androidx.compose.ui.graphics.drawscope.DrawScope
import android.os.Handler
import android.os.Looper
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.toComposeImageBitmap
import android.graphics.Bitmap
import android.graphics.Canvas
import java.awt.image.BufferedImage

class DrawablePainter(
    val drawable: Drawable
) : Painter(), RememberObserver {
    /**
     * Bumped on every invalidation. onDraw reads it, so Compose draws again.
     */
    private val invalidateTick = mutableStateOf(0)
    private val drawableIntrinsicSize = mutableStateOf(intrinsicSize(drawable))
    // Applied where the drawn picture is shown (the drawable is drawn into a bitmap first).
    private var colorFilter: ColorFilter? = null
    // Forwards invalidation and scheduling requests of the drawable.
    private val callback by lazy {
        object : Drawable.Callback {
            override fun invalidateDrawable(d: Drawable) {
                // The intrinsic size is re-read because an invalidation may change it.
                invalidateTick.value++
                drawableIntrinsicSize.value = intrinsicSize(drawable)
            }

            override fun scheduleDrawable(d: Drawable, what: Runnable, time: Long) {
                // Runs on the main handler at the requested uptime.
                mainHandler().postAtTime(what, time)
            }

            override fun unscheduleDrawable(d: Drawable, what: Runnable) {
                mainHandler().removeCallbacks(what)
            }
        }
    }

    init {
        // A drawable reports -1 when it has no intrinsic size.
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(
                0,
                0,
                drawable.intrinsicWidth,
                drawable.intrinsicHeight
            )
        } // Otherwise assume the drawable is already configured.
    }

    override fun applyAlpha(alpha: Float): Boolean {
        // Maps 0..1 to 0..255, e.g. 0.5 gives 128. Out-of-range input is clamped.
        drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        // Returning true means the filter is applied here, not by the caller.
        this.colorFilter = colorFilter
        return true
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
        val layoutDirectionValue = when (layoutDirection) {
            LayoutDirection.Ltr -> android.util.LayoutDirection.LTR
            LayoutDirection.Rtl -> android.util.LayoutDirection.RTL
        }
        // Returns whether the drawable's direction changed.
        return drawable.setLayoutDirection(layoutDirectionValue)
    }

    override fun onRemembered() {
        // The callback stays attached only while remembered. onForgotten detaches it.
        drawable.callback = callback
        drawable.setVisible(true, true)
        // If the drawable happen to be Animatable, it's very likely initially not running, so we
        // start it manually.
        if (drawable is Animatable) drawable.start()
    }

    override fun onAbandoned() {
        // An abandoned painter was never remembered, but it needs the same cleanup.
        onForgotten()
    }

    override fun onForgotten() {
        // If the drawable happen to be Animatable, we want to make sure it stops running when
        // the painter leaves the composition.
        if (drawable is Animatable) drawable.stop()
        drawable.setVisible(false, false)
        drawable.callback = null
    }

    /**
     * Backed by state, so readers see size changes after invalidation.
     */
    override val intrinsicSize: Size get() = drawableIntrinsicSize.value

    override fun DrawScope.onDraw() {
        // Reading `invalidateTick` here makes this code draw again when it changes
        invalidateTick.value
        val width = size.width.roundToInt()
        val height = size.height.roundToInt()
        // A bitmap needs at least one pixel; an empty area shows nothing.
        if (width <= 0 || height <= 0) return
        // The drawable draws on an android Canvas over a bitmap, whose pixels are then shown here.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Example: a 100x50 intrinsic size drawn at 200x100 scales by 2 on both axes.
        if (Build.VERSION.SDK_INT in ANDROID_P_API..< ANDROID_S_API &&
            drawable is AnimatedImageDrawable
        ) {
            // On SDK 28 - 30 an AnimatedImageDrawable is scaled through the canvas
            // instead of being given new bounds.
            canvas.scale(
                size.width / intrinsicSize.width,
                size.height / intrinsicSize.height)
        } else {
            drawable.setBounds(0, 0, width, height)
        }

        drawable.draw(canvas)
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB)
        image.setRGB(0, 0, width, height, pixels, 0, width)
        drawImage(image.toComposeImageBitmap(), colorFilter = colorFilter)
    }

    companion object {
        /**
         * The range check excludes 31, so it covers 28 to 30.
         */
        private const val ANDROID_P_API = 28
        private const val ANDROID_S_API = 31
    }
}

private val MAIN_HANDLER by lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }

private fun mainHandler(): Handler = MAIN_HANDLER

/** The drawable's own size; unspecified when it reports none (-1). */
private fun intrinsicSize(drawable: Drawable): Size =
    if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
        Size(drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
    } else {
        Size.Unspecified
    }
