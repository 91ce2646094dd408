/*
 * Positions one view in a container's ViewGroupOverlay against an anchor's bounds, using a gravity
 * and pixel offsets. setContentView must supply the lateinit view before attach or show. attach
 * adds the view to the overlay and subscribes to the anchor's layout changes, which re-run
 * layoutOverlay with the new bounds. show stores gravity and offsets, and hide undoes attach.
 */
package com.yandex.messaging.internal.view.timeline.overlay

import android.annotation.SuppressLint
import android.graphics.Point
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import unnamed.ViewSizeProvider

open class AnchoredOverlay(
    private val container: ViewGroup,
    private val anchor: ViewSizeProvider
) {
    private lateinit var overlayView: View
    private var isAttached = false
    private var gravity = 0
    private var offsetX = 0
    private var offsetY = 0

    /**
     * Receives the anchor's new left, top, right and bottom, so the overlay follows each relayout
     * of the anchor.
     */
    private val layoutChangeListener = View.OnLayoutChangeListener { _, l, t, r, b, _, _, _, _ ->
        layoutOverlay(l, t, r, b)
    }

    val isShown get() = isAttached

    /**
     * Starts from a rect of the measured size at the anchor's top-left corner, then shifts it by
     * gravity. Example: an anchor from x=100 to 300, an overlay 50 wide, RIGHT and offsetX 10 give
     * a shift of 10+200-50=160, so the overlay spans 260 to 310, 10px past the anchor's right
     * edge. A vertical gravity other than BOTTOM or CENTER_VERTICAL keeps it at the anchor's top,
     * and offsetY is then not applied.
     */
    @SuppressLint("RtlHardcoded")
    private fun layoutOverlay(left: Int, top: Int, right: Int, bottom: Int) {
        val boundsWidth = right - left
        val boundsHeight = bottom - top
        val overlaySize = measureOverlay(overlayView)
        val overlayWidth = overlaySize.x
        val overlayHeight = overlaySize.y
        val overlayLayout = Rect(0, 0, overlayWidth, overlayHeight)
        overlayLayout.offset(left, top)
        // Only the horizontal part is resolved against the container's layout direction, so START
        // and END become LEFT or RIGHT here.
        val horizontalGravity = Gravity.getAbsoluteGravity(gravity, container.layoutDirection) and Gravity.HORIZONTAL_GRAVITY_MASK
        val verticalGravity = gravity and Gravity.VERTICAL_GRAVITY_MASK
        // For left and right gravity a positive horizontal offset moves the overlay outwards.
        when (horizontalGravity) {
            Gravity.LEFT -> overlayLayout.offset(-offsetX, 0)
            Gravity.RIGHT -> overlayLayout.offset(offsetX + boundsWidth - overlayWidth, 0)
            Gravity.CENTER_HORIZONTAL -> overlayLayout.offset(offsetX + (boundsWidth - overlayWidth) / 2, 0)
        }
        when (verticalGravity) {
            Gravity.BOTTOM -> overlayLayout.offset(0, offsetY + boundsHeight - overlayHeight)
            Gravity.CENTER_VERTICAL -> overlayLayout.offset(0, offsetY + (boundsHeight - overlayHeight) / 2)
        }
        overlayView.layout(overlayLayout.left, overlayLayout.top, overlayLayout.right, overlayLayout.bottom)
        container.invalidate()
    }

    private fun measureOverlay(overlayView: View): Point {
        // UNSPECIFIED lets the view take its own desired size, whatever the anchor's size is.
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        overlayView.measure(widthMeasureSpec, heightMeasureSpec)
        return Point(overlayView.measuredWidth, overlayView.measuredHeight)
    }

    fun hide() {
        if (!isAttached) return
        anchor.removeLayoutChangeListener(layoutChangeListener)
        container.overlay.remove(overlayView)
        isAttached = false
    }

    fun show(gravity: Int, offsetX: Int, offsetY: Int, force: Boolean) {
        // Repeated calls with the same values return early unless force is set.
        if (!force && gravity == this.gravity && offsetX == this.offsetX && offsetY == this.offsetY) return
        this.gravity = gravity
        this.offsetX = offsetX
        this.offsetY = offsetY
        overlayView.layoutDirection = container.layoutDirection
        // Before the anchor is laid out its size is zero, so layout waits for the listener added
        // in attach.
        if (anchor.width > 0 && anchor.height > 0) {
            layoutOverlay(anchor.left, anchor.top, anchor.right, anchor.bottom)
        }
    }

    fun attach() {
        if (isAttached) return
        container.clipChildren = false
        container.overlay.add(overlayView)
        // Removed first so the listener is never registered twice.
        anchor.removeLayoutChangeListener(layoutChangeListener)
        anchor.addLayoutChangeListener(layoutChangeListener)
        isAttached = true
    }

    fun setContentView(contentView: View) {
        // The view cannot be swapped while attached, and the call is ignored then.
        if (isShown) return
        overlayView = contentView
    }
}
