/*
 * A floating overlay card that shows a logo and up to two lines of text, and can be dragged when
 * it sits in a window owned by WindowManager. bindContent sets the texts, colours, highlight state
 * and brand logo. onTouchEvent first passes each event to a GestureDetector, where a single tap
 * performs a click. Other events drive a drag: DOWN records the pointer and window positions, MOVE
 * computes a new window origin and hands it to moveWindowTo, and UP or CANCEL ends the drag.
 * moveWindowTo reports the offset to the listener and updates the window layout.
 */
package unnamed

import android.animation.LayoutTransition
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.graphics.PointF
import android.text.TextUtils
import android.util.TypedValue
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import kotlin.LazyThreadSafetyMode
import kotlin.math.roundToInt
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.yango.driver.beta.R

class BrandedOverlayView(context: Context) : LinearLayout(context) {

    /**
     * Set on ACTION_DOWN and cleared when an UP or CANCEL reaches the drag branch; MOVE events are
     * ignored while it is false.
     */
    private var dragging = false
    /**
     * Raw screen coordinates of the pointer at ACTION_DOWN, which are subtracted from later raw
     * positions to get the drag delta.
     */
    private val touchOffset = PointF()
    /**
     * Window x/y at ACTION_DOWN; each MOVE is applied to this start point, so deltas are not
     * accumulated across events.
     */
    private val windowPosition = Point()
    private val logoSize = resources.getDimensionPixelSize(R.dimen.overlay_logo_size)
    private val logoView: ImageView
    private val primaryText: TextView
    private val secondaryText: TextView
    private val textContainer: ViewGroup
    private val textColor = ContextCompat.getColor(context, R.color.overlay_text_color)
    /**
     * Resolved only when windowManager is first read during a drag; NONE mode does no locking.
     */
    private val windowManagerLazy = lazy(LazyThreadSafetyMode.NONE) { obtainWindowManager(context) }
    private val gestureDetector: GestureDetector
    /**
     * Brand whose logo is currently shown; setBrandLogo compares against it to skip reloading, so
     * binding the same string as this initial value keeps the default logo.
     */
    private var brand: String? = "yandex"
    /**
     * Single receiver of every proposed window origin; a later set replaces it.
     */
    private var offsetChangeListener: ((Int, Int) -> Unit)? = null

    /**
     * On a single tap it performs the click and restores the full alpha that ACTION_DOWN dimmed to
     * 0.75.
     */
    private inner class TapListener : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(event: MotionEvent): Boolean {
            performClick()
            alpha = 1f
            return true
        }
    }

    /**
     * Builds a horizontal row of logo then text column; LayoutTransition animates the visibility
     * changes made by bindContent, and the background outline clips the children to the
     * background's shape.
     */
    init {
        layoutTransition = LayoutTransition()
        setBackgroundResource(R.drawable.overlay_background)
        outlineProvider = ViewOutlineProvider.BACKGROUND
        clipToOutline = true
        logoView = ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            setImageResource(R.drawable.overlay_logo)
        }
        addView(logoView, LayoutParams(logoSize, logoSize).apply {
            gravity = Gravity.CENTER
        })
        val container = LinearLayout(context).apply {
            orientation = VERTICAL
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            val paddingOffset = resources.getDimensionPixelOffset(R.dimen.overlay_padding)
            setPadding(paddingOffset, paddingOffset, paddingOffset, paddingOffset)
        }
        val textPaddingTop = container.resources.getDimensionPixelOffset(R.dimen.overlay_text_top_padding)
        val textPaddingBottom = container.resources.getDimensionPixelOffset(R.dimen.overlay_text_bottom_padding)
        val textPaddingSide = container.resources.getDimensionPixelOffset(R.dimen.overlay_text_side_padding)
        // Added to the column before primaryText, so the secondary line is drawn above the primary
        // one.
        secondaryText = OverlayTextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.overlay_secondary_text_size))
            setTextColor(textColor)
            // A 0.8 spacing multiplier tightens the gap between wrapped lines.
            setLineSpacing(0f, 0.8f)
            setPadding(textPaddingSide, textPaddingTop, textPaddingSide, textPaddingBottom)
            maxLines = 2
            typeface = ResourcesCompat.getFont(context, R.font.secondary_font)
            ellipsize = TextUtils.TruncateAt.END
        }
        container.addView(secondaryText)
        primaryText = OverlayTextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.overlay_primary_text_size))
            setTextColor(textColor)
            setLineSpacing(0f, 0.8f)
            setPadding(textPaddingSide, textPaddingTop, textPaddingSide, textPaddingBottom)
            maxLines = 2
            typeface = ResourcesCompat.getFont(context, R.font.primary_font)
            ellipsize = TextUtils.TruncateAt.END
        }
        container.addView(primaryText)
        textContainer = container
        // The text column takes the row's full height so its vertical centring lines the text up
        // with the logo.
        addView(textContainer, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
        gestureDetector = GestureDetector(context, TapListener())
    }

    /** Resolves the logo drawable of the given brand, or null if there is none. */
    private fun getBrandLogoId(brand: String?): Int? {
        if (brand == null) {
            return null
        }
        return context.resources.getIdentifier(
            LOGO_PREFIX + brand, "drawable", context.packageName
        ).takeIf { it != 0 }
    }

    /**
     * Trailing newlines are trimmed, so "Hi\n" shows as one line. Null or blank text hides the
     * view with GONE, and a null colour falls back to the default text colour.
     */
    private fun bindText(textView: TextView, content: CharSequence?, color: Int?) {
        val text = content?.trimEnd('\n')
        textView.text = text
        textView.setTextColor(color ?: textColor)
        textView.visibility =
            if (text == null || text.isBlank()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        if (textView.visibility == View.VISIBLE) {
            textView.requestLayout()
            textView.invalidate()
        }
    }

    /**
     * Both texts are bound before maxLines is set, because the limits depend on the new
     * visibilities. With both texts shown each line gets 1; with only primary "A" shown, secondary
     * is GONE and primary gets 2. When both are gone the whole column is hidden and only the logo
     * remains. A null brand keeps the current logo.
     */
    fun bindContent(
        primaryText: CharSequence?,
        secondaryText: CharSequence?,
        primaryTextColor: Int?,
        secondaryTextColor: Int?,
        isHighlighted: Boolean,
        brand: CharSequence?
    ) {
        bindText(this.primaryText, primaryText, primaryTextColor)
        bindText(this.secondaryText, secondaryText, secondaryTextColor)
        this.primaryText.maxLines = if (this.secondaryText.visibility == View.VISIBLE) 1 else 2
        this.secondaryText.maxLines = if (this.primaryText.visibility == View.VISIBLE) 1 else 2
        textContainer.visibility =
            if (this.primaryText.visibility == View.VISIBLE || this.secondaryText.visibility == View.VISIBLE) {
                View.VISIBLE
            } else {
                View.GONE
            }

        isActivated = isHighlighted
        val brandValue = brand?.toString()
        setBrandLogo(brandValue)
    }

    /**
     * An unknown brand falls back to the default logo but is still recorded, so binding it again
     * does no lookup.
     */
    private fun setBrandLogo(brand: String?) {
        if (brand == null) {
            return
        }
        if (this.brand != brand) {
            val logoId = getBrandLogoId(brand) ?: R.drawable.overlay_logo
            logoView.setImageResource(logoId)
            this.brand = brand
        }
    }

    /**
     * The listener is invoked before any check, so it is told of the offset even when the view is
     * not in a window or the position did not change. runCatching swallows failures of
     * updateViewLayout, such as the view not being attached to the window manager.
     */
    private fun moveWindowTo(x: Int, y: Int) {
        offsetChangeListener?.invoke(x, y)
        val params = layoutParams
        if (params !is WindowManager.LayoutParams) {
            return
        }
        if (x == params.x && y == params.y) {
            return
        }
        params.x = x
        params.y = y
        runCatching { windowManager?.updateViewLayout(this, params) }
    }

    /**
     * Returning true for ACTION_DOWN is what keeps the MOVE and UP events of that gesture coming
     * to this view.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) {
            return false
        }

        if (gestureDetector.onTouchEvent(event)) {
            return true
        }

        val params = layoutParams
        if (params !is WindowManager.LayoutParams) {
            return false
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // NaN raw coordinates would poison every later delta, so the drag is not started.
                if (event.rawX.isNaN() || event.rawY.isNaN()) {
                    return false
                }

                dragging = true
                touchOffset.set(event.rawX, event.rawY)
                windowPosition.set(params.x, params.y)
                alpha = 0.75f
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                if (!dragging || event.rawX.isNaN() || event.rawY.isNaN()) {
                    return false
                }

                // Example: DOWN at raw (100, 200) with the window at (50, 60), then MOVE to (130,
                // 180), gives deltas (30, -20) and a new origin of (80, 40). With the window at y
                // 10, the same delta would give -10, which is clamped to 0.
                val xOffset = (event.rawX - touchOffset.x).roundToInt()
                val yOffset = (event.rawY - touchOffset.y).roundToInt()
                moveWindowTo(
                    (windowPosition.x + xOffset).coerceAtLeast(0),
                    (windowPosition.y + yOffset).coerceAtLeast(0)
                )
                return true
            }

            // Only a drag in progress consumes the event; it restores full opacity.
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                if (dragging) {
                    dragging = false
                    alpha = 1f
                    return true
                }
                return false
            }

            else -> {
                return false
            }
        }
    }

    fun setOnOffsetChangeListener(listener: ((Int, Int) -> Unit)) {
        this.offsetChangeListener = listener
    }

    /**
     * Null when the system service is unavailable, in which case the layout update is skipped.
     */
    private val windowManager: WindowManager? by windowManagerLazy

    companion object {
        private const val LOGO_PREFIX = "reminiscent_overlay_logo_"

        /**
         * Cast to a nullable type, so a missing service gives null instead of throwing on the
         * cast.
         */
        private fun obtainWindowManager(context: Context): WindowManager? =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
    }
}
