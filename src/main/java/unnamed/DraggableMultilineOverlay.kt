/*
 * Shows a vertical stack of rows, each with an optional icon, a pulsing icon background, a label,
 * a badge, a title and a subtitle, inside a window the user can drag. setOverlayData first matches
 * the child count to the new line count, then rebinds only the rows whose data differs from
 * currentData, then stores the new data. Dragging works only when layoutParams is a
 * WindowManager.LayoutParams. A touch down records the finger and window positions, each move
 * clamps the offset within the screen margins, and moveTo pushes the result through the
 * WindowManager and reports it to the offset listener. Pulse animations are kept per row index in
 * runningAnimations and keep looping only while their set is still in that map.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Point
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import kotlin.math.roundToInt
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.yango.driver.beta.R
import ru.yandex.taximeter.txm_overlays.multiline.BadgeData
import ru.yandex.taximeter.txm_overlays.multiline.DataLine
import ru.yandex.taximeter.txm_overlays.multiline.IconData
import ru.yandex.taximeter.txm_overlays.multiline.IconStyle
import ru.yandex.taximeter.txm_overlays.multiline.OverlayData
import ru.yandex.taximeter.txm_overlays.multiline.TextData

/**
 * isRtl sets the layout direction once, at construction; nothing here changes it later.
 */
@SuppressLint("ViewConstructor")
class DraggableMultilineOverlay(context: Context, isRtl: Boolean) : LinearLayout(context) {

    companion object {
        /**
         * The cast is to a nullable type, so a service lookup that returns null yields null rather
         * than failing the cast.
         */
        private fun obtainWindowManager(context: Context): WindowManager? =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
    }

    /**
     * Called from moveTo with the clamped window x and y on every drag move and configuration
     * change, even when the position has not changed.
     */
    private var offsetListener: ((Int, Int) -> Unit)? = null

    /**
     * Smallest distance clampPosition keeps between the overlay and each screen edge.
     */
    private val margin = resources.getDimension(R.dimen.margin).toInt()

    /**
     * Raw screen coordinates of the finger at ACTION_DOWN; move deltas are measured from here.
     */
    private val touchDownPos = PointF()
    /**
     * Window x and y at ACTION_DOWN. clampPosition adds offsets to this point, so it is the base
     * for both drags and configuration changes.
     */
    private val viewStartPos = Point()

    /**
     * Set on ACTION_DOWN and cleared on UP or CANCEL. A tap consumed by the gesture detector
     * leaves it set until the next down sets it again.
     */
    private var dragging = false

    private val gestureDetector: GestureDetector

    /**
     * Resolved on first access, which happens in moveTo when it reaches updateViewLayout.
     */
    private val windowManagerLazy = lazy(LazyThreadSafetyMode.NONE) { obtainWindowManager(context) }

    private val windowManager: WindowManager? get() = windowManagerLazy.value

    /**
     * Cached display size used by clampPosition; onConfigurationChanged refreshes it, for example
     * after a rotation.
     */
    private var screenWidth = resources.displayMetrics.widthPixels
    private var screenHeight = resources.displayMetrics.heightPixels

    /**
     * Data from the last setOverlayData call. bindLines compares each row against it, and merge
     * takes the current row count from it.
     */
    private var currentData: OverlayData? = null

    /**
     * Pulse animator sets keyed by row index. A set keeps restarting only while its entry is
     * present, so removing the entry before ending the set stops the loop.
     */
    private val runningAnimations = mutableMapOf<Int, AnimatorSet>()

    private val linesMergeController = object {
        // Counts rows from currentData, not from the child views, so the count is zero whenever
        // currentData is null.
        fun getCurrentViewItems(): Int {
            return currentData?.lines?.size ?: 0
        }

        fun merge(view: ViewGroup, newList: List<DataLine>) {
            // Stops every pulse loop first, because removing children shifts rows to new indices.
            cancelAllAnimations()
            val count = getCurrentViewItems()
            val toAdd = newList.size - count
            // Example: 3 current rows and 2 new lines give toAdd = -1, so the first child is
            // removed. 1 current row and 3 new lines inflate two rows at the end.
            if (toAdd < 0) {
                view.removeViews(0, -toAdd)
            } else {
                repeat(toAdd) {
                    // Rows are added to this overlay itself, which is the same group as view when
                    // merge is called from setOverlayData.
                    addView(View.inflate(context, R.layout.view_overlay_item, null) as LinearLayout)
                }
            }
        }
    }

    /**
     * Used when a line has no icon or its drawable cannot be loaded. The title then gets a
     * min_margin left padding where the icon would be.
     */
    private fun hideOptionalViews(view: View) {
        listOf(
            R.id.view_overlay_item_icon_bg,
            R.id.view_overlay_item_icon,
            R.id.view_overlay_item_label,
            R.id.view_overlay_item_badge,
            R.id.view_overlay_item_icon_bg_pulse,
        ).forEach {
            view.requireViewById<View>(it).visibility = View.GONE
        }
        view.requireViewById<TextView>(R.id.textView).apply {
            setPadding(
                resources.getDimension(R.dimen.min_margin).toInt(),
                0,
                0,
                0
            )
        }
    }

    private fun showIconViews(view: View) {
        listOf(
            R.id.view_overlay_item_icon_bg,
            R.id.view_overlay_item_icon,
            R.id.view_overlay_item_icon_bg_pulse,
        ).forEach {
            view.requireViewById<View>(it).visibility = View.VISIBLE
        }
        // Clears the padding set by hideOptionalViews, since a reused row may earlier have been
        // bound without an icon.
        view.requireViewById<TextView>(R.id.textView).setPadding(0, 0, 0, 0)
    }

    /**
     * Returns false when the icon name does not resolve to a drawable, and the caller then falls
     * back to the icon-less layout.
     */
    private fun bindIcon(view: View, icon: IconData): Boolean {
        val drawable: Drawable? = try {
            // getIdentifier returns 0 for an unknown name, and loading resource 0 throws; the
            // catch turns that into null.
            resources.getIdentifier(icon.name, "drawable", context.packageName).let {
                ContextCompat.getDrawable(context, it)
            }
        } catch (e: Exception) {
            null
        }
        if (drawable != null) {
            // SRC_IN tints only the opaque pixels of the icon with the style color.
            drawable.setColorFilter(Color.parseColor(icon.style.color), PorterDuff.Mode.SRC_IN)
            view.requireViewById<ImageView>(R.id.view_overlay_item_icon).apply {
                setImageDrawable(drawable)
            }
            return true
        }
        return false
    }

    private fun applyIconStyle(view: View, style: IconStyle) {
        val icon = view.requireViewById<ImageView>(R.id.view_overlay_item_icon_bg)
        icon.drawable.setColorFilter(Color.parseColor(style.bgColor), PorterDuff.Mode.SRC)
    }

    private fun startPulseAnimation(parent: View, index: Int, iconData: IconData, iconStyle: IconStyle) {
        with(parent.requireViewById<ImageView>(R.id.view_overlay_item_icon_bg_pulse)) {
            // Ends any earlier loop for this row before deciding whether to start a new one, so a
            // row whose icon no longer pulses stops animating.
            cancelAnimation(index)
            runningAnimations.remove(index)
            if (iconData.style.isPulse) {
                val color = Color.parseColor(iconStyle.bgColor)
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                alpha = 0.5f

                // One cycle scales X and Y from 1 to 1.2 together over 300 ms, then fades alpha
                // from 0.5 to 0 over 600 ms: 900 ms in all.
                val scaleAnimation = ObjectAnimator.ofFloat(this, ImageView.SCALE_X, 1f, 1.2f).apply {
                    duration = 300
                    interpolator = AccelerateDecelerateInterpolator()
                }

                val scaleAnimation2 = ObjectAnimator.ofFloat(this, ImageView.SCALE_Y, 1f, 1.2f).apply {
                    duration = 300
                    interpolator = AccelerateDecelerateInterpolator()
                }

                val fadeAnimation = ObjectAnimator.ofFloat(this, ImageView.ALPHA, 0.5f, 0f).apply {
                    duration = 600
                    interpolator = AccelerateInterpolator(2f)
                }

                val animatorSet = AnimatorSet().also {
                    it.play(scaleAnimation).with(scaleAnimation2).before(fadeAnimation)
                    runningAnimations[index] = it
                }

                animatorSet.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        // Restarts only while this set is still registered. cancelAnimation and
                        // cancelAllAnimations remove it before calling end, so the end callback
                        // that end triggers does not restart it.
                        if (animation in runningAnimations.values) {
                            animatorSet.start()
                        }
                    }
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })

                animatorSet.start()
            }
        }
    }

    /**
     * A null label becomes INVISIBLE and keeps its space in the row. A null title or subtitle
     * instead becomes GONE in bindText.
     */
    private fun bindLabel(view: View, icon: TextData?) {
        val labelView = view.requireViewById<TextView>(R.id.view_overlay_item_label)
        icon?.let {
            bindText(labelView, it)
            labelView.visibility = View.VISIBLE
        } ?: run {
            labelView.visibility = View.INVISIBLE
        }
    }

    /**
     * A null badge becomes INVISIBLE. Otherwise the badge data supplies the background tint, the
     * text color and the text, and the font is the 500 weight.
     */
    private fun bindBadge(view: View, badge: BadgeData?) {
        val badgeView = view.requireViewById<TextView>(R.id.view_overlay_item_badge)
        badge?.let {
            val color = Color.parseColor(it.bgColor)
            badgeView.background.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            badgeView.setTextColor(Color.parseColor(it.color))
            badgeView.typeface = ResourcesCompat.getFont(context, TypeFaceStyles.font500)
            badgeView.text = it.value
            badgeView.visibility = View.VISIBLE
        } ?: run {
            badgeView.visibility = View.INVISIBLE
        }
    }

    private fun bindText(textView: TextView, textData: TextData?) {
        if (textData == null) {
            textView.visibility = View.GONE
            return
        }

        textView.text = textData.value
        textView.setTextColor(Color.parseColor(textData.style.color))

        // isBold is compared with true, so a null value falls back to the 500-weight font.
        if (textData.style.isBold == true) {
            textView.typeface = ResourcesCompat.getFont(textView.context, TypeFaceStyles.fontBold)
        } else {
            textView.typeface = ResourcesCompat.getFont(textView.context, TypeFaceStyles.font500)
        }
        textView.visibility = View.VISIBLE
    }

    private fun bindText(parent: View, id: Int, textData: TextData?) {
        bindText(parent.requireViewById<TextView>(id), textData)
    }

    /**
     * Child i is bound from line i, so the overlay needs at least lines.size children; merge
     * ensures this.
     */
    private fun bindLines(view: ViewGroup, lines: List<DataLine>) {
        repeat(lines.size) { index ->
            val itemView = view.getChildAt(index)

            val data = lines[index]
            val prevData = currentData?.lines?.getOrNull(index)

            // Rows equal to their previous data are skipped entirely, so their views and pulse
            // animations stay as they were.
            if (data != prevData) {
                val icon = data.icon

                if (icon != null) {
                    if (bindIcon(itemView, icon)) {
                        showIconViews(itemView)
                        val iconStyle = icon.style
                        applyIconStyle(itemView, iconStyle)
                        bindLabel(itemView, icon.value)
                        startPulseAnimation(itemView, index, icon, iconStyle)
                        // The badge is bound only on this path; in the other branches
                        // hideOptionalViews hides the badge view.
                        bindBadge(itemView, data.badgeData)
                    } else {
                        hideOptionalViews(itemView)
                    }
                } else {
                    hideOptionalViews(itemView)
                }

                bindText(itemView, R.id.textView, data.title)
                bindText(itemView, R.id.textView2, data.subTitle)
            }
        }
    }

    init {
        setOrientation(VERTICAL)
        setLayoutParams(LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        background = ContextCompat.getDrawable(context, R.drawable.bg_overlay)
        // The divider is transparent and drawn only between rows, which spaces the rows without
        // adding edges.
        dividerDrawable = ContextCompat.getDrawable(context, R.drawable.divider_transparent_16dp)
        showDividers = SHOW_DIVIDER_MIDDLE
        layoutDirection = if (isRtl) LAYOUT_DIRECTION_RTL else LAYOUT_DIRECTION_LTR
        // Taps are detected separately, so onTouchEvent can pass them to performClick before any
        // drag handling.
        gestureDetector = GestureDetector(context, TapListener())
    }

    /**
     * posX and posY are offsets from viewStartPos. Example: a screen width of 1080, a margin of 16
     * and a width of 300 give maxX 764, so a start x of 700 with offset 100 becomes 764. If the
     * overlay is larger than the screen minus both margins, it is pinned at (margin, margin).
     */
    private fun clampPosition(posX: Int, posY: Int): Pair<Int, Int> {
        val minX = margin
        val maxX = screenWidth - margin - width
        val minY = margin
        val maxY = screenHeight - margin - height
        return if (minX <= maxX && minY <= maxY) {
            Pair(
                (viewStartPos.x + posX).coerceIn(minX, maxX),
                (viewStartPos.y + posY).coerceIn(minY, maxY)
            )
        } else {
            Pair(minX, minY)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        if (newConfig == null) {
            return
        }
        screenWidth = resources.displayMetrics.widthPixels
        screenHeight = resources.displayMetrics.heightPixels
        val params = layoutParams
        if (params !is WindowManager.LayoutParams) {
            return
        }
        // Subtracting viewStartPos cancels the addition in clampPosition, so the current window
        // position itself is clamped again against the new screen size.
        val (x, y) = clampPosition(params.x - viewStartPos.x, params.y - viewStartPos.y)
        moveTo(x, y)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) {
            return false
        }
        // A single tap is consumed here, so its UP event never reaches the drag branch;
        // TapListener restores the alpha instead.
        if (gestureDetector.onTouchEvent(event)) {
            return true
        }
        val params = layoutParams
        if (params !is WindowManager.LayoutParams) {
            return false
        }
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                dragging = true
                // Raw coordinates are used because the window moves under the finger, which would
                // shift coordinates measured relative to the view.
                touchDownPos.set(event.rawX, event.rawY)
                viewStartPos.set(params.x, params.y)
                // Dimmed while pressed or dragged; UP, CANCEL or a tap restores it.
                alpha = 0.75f
                true
            }
            MotionEvent.ACTION_MOVE -> {
                if (dragging) {
                    val deltaX = event.rawX - touchDownPos.x
                    val deltaY = event.rawY - touchDownPos.y
                    // A NaN delta would make roundToInt throw, so such moves are ignored.
                    if (deltaX.isNaN() or deltaY.isNaN()) {
                        false
                    } else {
                        val (x, y) = clampPosition(deltaX.roundToInt(), deltaY.roundToInt())
                        moveTo(x, y)
                        true
                    }
                } else {
                    false
                }
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                if (dragging) {
                    dragging = false
                    alpha = 1f
                    true
                } else {
                    false
                }
            }
            else -> false
        }
    }

    private fun moveTo(x: Int, y: Int) {
        // The listener fires before the early returns, so it receives every requested position,
        // including unchanged ones and those reported while the view has no window parameters.
        offsetListener?.invoke(x, y)
        val params = layoutParams
        if (params !is WindowManager.LayoutParams) {
            return
        }
        // Skips the window update when the clamped position is unchanged, for example while
        // dragging against an edge.
        if (x == params.x && y == params.y) {
            return
        }
        params.x = x
        params.y = y
        try {
            // Any failure from the window update is ignored; params already hold the new position.
            windowManager?.updateViewLayout(this, params)
        } catch (e: Throwable) {
        }
    }

    /**
     * Merge runs before binding and currentData is set last, because both steps compare against
     * the previous data. After a merge every row is rebound.
     */
    fun setOverlayData(overlayData: OverlayData) {
        val count = currentData?.lines?.size
        // A missing previous state or a different line count triggers merge; an equal count reuses
        // the existing children.
        if (currentData == null || count == null || count != overlayData.lines.size) {
            linesMergeController.merge(this, overlayData.lines)
            // With currentData null, getOrNull in bindLines returns null at every index, so no row
            // matches its previous data.
            currentData = null
        }
        bindLines(this, overlayData.lines)
        // The background tint is reapplied on every call, even when no row changed.
        background.setColorFilter(Color.parseColor(overlayData.bgColor), PorterDuff.Mode.SRC)
        currentData = overlayData
    }

    fun setOnOffsetChangeListener(listener: (Int, Int) -> Unit) {
        this.offsetListener = listener
    }

    private inner class TapListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * Runs the view's click listener and undoes the dimming set on ACTION_DOWN.
         */
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            performClick()
            alpha = 1f
            return true
        }
    }

    private fun cancelAnimation(index: Int) {
        // Does nothing for an index with no running set; end moves the animated values to their
        // final state before cancel.
        runningAnimations.remove(index)?.let { animatorSet ->
            animatorSet.end()
            animatorSet.cancel()
        }
    }

    private fun cancelAllAnimations() {
        // Copies the sets before clearing the map, so each end callback finds its set unregistered
        // and none restarts.
        val sets = runningAnimations.values.toList()
        runningAnimations.clear()
        sets.forEach { animatorSet ->
            animatorSet.end()
            animatorSet.cancel()
        }
    }
}
