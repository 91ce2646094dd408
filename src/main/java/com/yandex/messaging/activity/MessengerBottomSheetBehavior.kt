/*
 * Turns a CoordinatorLayout child into a full-height bottom sheet that hosts an activity's content
 * and finishes the activity once the sheet is dismissed. attach installs the behavior on the
 * content view, makes clicks and back presses hide the sheet, and starts expanding it, either at
 * once or just before the next draw. Slide and state callbacks both end in setBackgroundAlpha,
 * which fades the backdrop view and the status bar together with the sheet's position. Reaching
 * STATE_HIDDEN or STATE_HALF_EXPANDED finishes the activity, and the first STATE_EXPANDED
 * completes the deferred that awaitExpanded suspends on.
 */
package com.yandex.messaging.activity

import android.view.MotionEvent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.OneShotPreDrawListener
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.yandex.dsl.views.applyBackgroundColor
import com.yandex.dsl.views.applyBackgroundResource
import com.yandex.dsl.views.applyHorizontalPadding
import com.yandex.dsl.views.applyPadding
import com.yandex.dsl.views.onClick
import com.yandex.messaging.base.util.AndroidVersion
import unnamed.AndroidVersionResolver
import unnamed.AttrResources
import unnamed.Assertions
import unnamed.ContextColorHelper
import unnamed.DisplayUtils
import unnamed.DrawableResources
import unnamed.ScrollableContent
import unnamed.transformStatusBarColor
import unnamed.withAlphaValue
import kotlinx.coroutines.CompletableDeferred
import kotlin.math.roundToInt

class MessengerBottomSheetBehavior(
    private val activity: AppCompatActivity,
    private val contentView: View,
    private val backgroundView: View,
) : BottomSheetBehavior<View>(activity, null) {

    /*
    * Touches that start below this height are not handled by the bottom sheet
    */
    private val touchZoneHeight: Int = DisplayUtils.dpToPxInt(76)
    /**
     * Completed on the first STATE_EXPANDED callback; later complete calls have no effect, so it
     * stays completed for the rest of this behavior's life.
     */
    private val expandChannel = CompletableDeferred<Unit>()

    init {
        // Hiding must be allowed because the hidden state is how the sheet is dismissed.
        // skipCollapsed sends a downward drag from expanded straight to hidden, and with
        // isFitToContents off the half-expanded state can be reached, which onStateChanged also
        // treats as dismissal.
        isHideable = true
        skipCollapsed = true
        isFitToContents = false
        addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                updateBackgroundAlpha(slideOffset)
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                onStateChanged(newState)
            }
        })

        // The backdrop is padded by the system window insets, and the insets are returned
        // unchanged so that other views still receive them.
        backgroundView.setOnApplyWindowInsetsListener { view, insets ->
            view.applyPadding(
                insets.systemWindowInsetLeft,
                insets.systemWindowInsetTop,
                insets.systemWindowInsetRight,
                insets.systemWindowInsetBottom
            )
            insets
        }
    }

    fun attach(expandAnimated: Boolean) {
        contentView.applyBackgroundResource(DrawableResources.bottomSheetBackground)
        val toolbarColor =
            ContextColorHelper.resolveAttrColor(activity, AttrResources.backgroundColor)
        backgroundView.applyBackgroundColor(toolbarColor)
        // A click on the content view hides the sheet, and the HIDDEN callback in onStateChanged
        // then finishes the activity.
        contentView.onClick {
            state = STATE_HIDDEN
        }
        (contentView.layoutParams as? CoordinatorLayout.LayoutParams)?.run {
            // The behavior is installed only when the content view already has CoordinatorLayout
            // params; assigning layoutParams again makes the view pick up the change.
            setBehavior(this@MessengerBottomSheetBehavior)
            contentView.layoutParams = this
        }

        if (AndroidVersionResolver.isBefore(AndroidVersion.ANDROID_6)) {
            contentView.applyHorizontalPadding(DisplayUtils.dpToPxInt(20))
        }
        // The callback is created enabled, so while it is the most recently added enabled
        // callback, back presses hide the sheet instead of finishing the activity directly.
        activity.onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                state = STATE_HIDDEN
            }
        })
        animateToExpanded(expandAnimated)
    }

    /**
     * Returns at once when the state is already STATE_EXPANDED; otherwise it waits for the first
     * expanded-state callback.
     */
    suspend fun awaitExpanded() {
        if (state != STATE_EXPANDED) {
            expandChannel.await()
        }
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        // While the inner scrollable content is away from its top (offset not 0), the nested
        // scroll is stopped and the sheet stays put. Only at offset 0 does the pre-scroll reach
        // the base behavior, which can then drag the sheet.
        if (target.isScrolledContent) {
            target.stopNestedScroll()
            return
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
    }

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: View, event: MotionEvent): Boolean {
        // A down event below touchZoneHeight asks the parent chain not to intercept this gesture
        // and returns false, so the sheet does not start a drag there; every other event goes to
        // the base behavior.
        if (event.isTouchInZone()) {
            // Touches starting below the touch zone are not handled by the sheet
            parent.requestDisallowInterceptTouchEvent(true)
        } else {
            return super.onInterceptTouchEvent(parent, child, event)
        }
        return false
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int): Boolean {
        val handled = super.onLayoutChild(parent, child, layoutDirection)
        // After a layout that gives the sheet a non-zero height, it is expected to fill the parent
        // exactly; a zero height skips the check.
        if (handled && child.height > 0) {
            Assertions.assertEquals(parent.height, child.height)
        }
        return handled
    }


    private fun animateToExpanded(expandAnimated: Boolean) {
        if (expandAnimated) {
            // Start from the hidden state so that expanding is animated
            state = STATE_HIDDEN

            // The backdrop starts fully transparent and is raised by onSlide and then by the
            // EXPANDED callback as the sheet comes up.
            backgroundView.background.alpha = 0
            // state = STATE_EXPANDED is issued before the next draw, after the state = STATE_HIDDEN above.
            OneShotPreDrawListener.add(backgroundView, ExpandRunnable(backgroundView, this))
        } else {
            state = STATE_EXPANDED
        }
    }

    private fun updateBackgroundAlpha(slideOffset: Float) {
        setBackgroundAlpha(slideOffset.alpha)
    }

    private fun onStateChanged(newState: Int) {
        when (newState) {
            // HIDDEN and HALF_EXPANDED both count as dismissal; other states, such as dragging or
            // settling, leave the alpha and the activity alone.
            BottomSheetBehavior.STATE_EXPANDED -> setBackgroundAlpha(255)
            BottomSheetBehavior.STATE_HIDDEN,
            BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                setBackgroundAlpha(0)
                activity.finish()
            }
        }

        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            expandChannel.complete(Unit)
        }
    }

    private fun setBackgroundAlpha(alpha: Int) {
        // The backdrop and the status bar get the same alpha so that they fade in step.
        backgroundView.background.alpha = alpha
        activity.window.transformStatusBarColor {
            // keep target color but apply alpha
            it.blendAlpha(alpha)
        }
    }

    private fun MotionEvent.isTouchInZone(): Boolean {
        return action == MotionEvent.ACTION_DOWN && y > touchZoneHeight
    }

    private val View.isScrolledContent
        get() = this is ScrollableContent && computeVerticalScrollOffset() != 0

    /**
     * Maps the slide offset linearly onto alpha: -1 (hidden) gives 0, 1 (expanded) gives 255, and
     * 0 gives 127.5, which roundToInt turns into 128.
     */
    private val Float.alpha
        get() = /* from [-1:1] */((this + 1) / 2 /* to [0:1] */ * 255 /* to [0:255] */).roundToInt()

    private fun Int.blendAlpha(alpha: Int): Int = withAlphaValue(alpha)

    /**
     * Run once by OneShotPreDrawListener just before the backdrop's next draw; by then the earlier
     * STATE_HIDDEN has been set, so the change to STATE_EXPANDED animates.
     */
    private class ExpandRunnable(
        private val view: View,
        private val behavior: MessengerBottomSheetBehavior
    ) :
        Runnable {
        override fun run() {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

}
