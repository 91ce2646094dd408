/*
 * Shows an inflated timestamp view as an anchored overlay for messages whose cursor reports
 * isEphemeral, and reports its width to the decoration parent through state. bind stores the
 * content and enabled flags and binds the keyed brick. The attach and resume callbacks call
 * refresh, which either attaches the view, positions it and registers a touch forwarder, or hides
 * it and reports zero width. The parent feeds an end offset back through setEndOffset, which
 * re-runs the same path, and a layout listener on the overlay view keeps the reported width
 * current.
 */
package com.yandex.messaging.internal.view.timeline.overlay

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GestureDetectorCompat
import com.yandex.bricks.KeyedBrick
import com.yandex.bricks.KeyedBrickBinder
import com.yandex.messaging.core.net.entities.proto.message.MessageRef
import kotlinx.coroutines.cancel
import unnamed.ChatCursor
import unnamed.CoroutineScopeFactory
import unnamed.MessageActionsListener
import com.yango.driver.beta.R
import unnamed.UnitValue
import unnamed.ViewSizeProvider
import unnamed.ViewMeasurer
import unnamed.dpToPxRounded

class MessageOverlayBrick(
    scopes: CoroutineScopeFactory,
    private val container: ViewGroup,
    private val anchor: ViewSizeProvider
) : AnchoredOverlay(container, anchor), OverlayChild, KeyedBrick<MessageRef> {

    private val scope = scopes.createScope(true)
    private val bricksHolder = KeyedBrickBinder<MessageRef, UnitValue>(this)
    /**
     * This is separate from the parent's private anchor listener: it watches the overlay view
     * itself and re-reports its width after each relayout.
     */
    private val layoutChangeListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> notifyWidthChanged() }

    private var messageClickHandler: MessageActionsListener? = null
    private var hasOverlayContent = false
    private var overlayEnabled = true
    private var endOffset = 0

    /**
     * The layout is inflated on the first access to viewHolder.
     */
    private val viewHolderRef = lazy { createViewHolder() }
    val viewHolder by viewHolderRef

    override var state: OverlayChild.ChildLayoutState? = null

    /**
     * Uses END and BOTTOM with force, so the position is recomputed even when the offsets are
     * unchanged. END pushes the view outward by offsetX, so subtracting endOffset moves it inward.
     * With paddingEnd 8 and endOffset 40, offsetX is -32, and the view's right edge sits 32px
     * inside the anchor's right edge (its left edge in RTL).
     */
    private fun updateOffset() {
        show(Gravity.END or Gravity.BOTTOM,
            viewHolder.overlayView.paddingEnd - endOffset,
            viewHolder.overlayView.paddingBottom + 16.dpToPxRounded(),
            force = true)
    }

    private fun notifyWidthChanged() {
        // Reports the content width without horizontal padding: a 120px view with 8px start and
        // end padding reports 104.
        val childWidth = viewHolder.overlayView.width - viewHolder.overlayView.paddingStart - viewHolder.overlayView.paddingEnd
        state?.setWidth(childWidth)
    }

    private fun refresh() {
        updateLayout()
    }

    private fun updateLayout() {
        // Removed first because the showing branch adds it back, so each call leaves at most one
        // registration.
        viewHolder.overlayView.removeOnLayoutChangeListener(layoutChangeListener)
        if (canShow()) {
            container.clipChildren = false
            // This is ignored once attached, and the lazy holder returns the same view each time.
            setContentView(viewHolder.overlayView)
            attach()
            updateOffset()
            state?.touchListener = TouchDelegateListener(viewHolder.overlayView)
            viewHolder.overlayView.addOnLayoutChangeListener(layoutChangeListener)
            // Reported right away because the layout listener fires only on later layout changes.
            notifyWidthChanged()
        } else {
            hide()
            // ChildLayoutState notifies the parent only if the stored width was not already zero.
            state?.setWidth(0)
            state?.touchListener = null
        }
    }

    private fun createViewHolder(): OverlayViewHolder {
        val context = container.context
        val view = LayoutInflater.from(context).inflate(R.layout.msg_b_deleted_timestamp, null, false)
        val textView = view.requireViewById<TextView>(R.id.message_text)
        return OverlayViewHolder(view, textView, textView.paddingStart, textView.paddingEnd, textView.compoundDrawablePadding, textView.text)
    }

    override fun onBrickResume() {
        super.onBrickResume()
        refresh()
    }

    override fun onBrickAttach() {
        super.onBrickAttach()
        refresh()
    }

    fun canShow(): Boolean {
        return hasOverlayContent && overlayEnabled
    }

    override fun onBrickDetach() {
        super.onBrickDetach()
        scope.coroutineContext.cancel()
    }

    fun release() {
        bricksHolder.unbind()
        scope.coroutineContext.cancel()
        messageClickHandler = null
    }

    fun bind(
        cursor: ChatCursor,
        messageClickHandler: MessageActionsListener
    ) {
        // Forwarded messages are keyed by forwardedHistoryId and others by timestamp. The
        // resulting MessageRef is the brick key that isSameKey compares.
        val messageId = cursor.forwardedHistoryId ?: cursor.timestamp
        val ref = MessageRef.make(cursor.chatId, messageId)
        this.messageClickHandler = messageClickHandler
        // The flags are stored before bricksHolder.bind, so any refresh reached through the brick
        // callbacks sees this cursor's values.
        this.hasOverlayContent = cursor.isEphemeral()
        this.overlayEnabled = cursor.isOverlayEnabled()
        bricksHolder.bind(container, ref)
    }

    override fun isSameKey(prevKey: MessageRef, newKey: MessageRef) = prevKey == newKey

    /**
     * The parent calls this with the summed widths of the decorations placed before this one. It
     * re-runs the full layout, which may report a new width back to the parent.
     */
    override fun setEndOffset(end: Int) {
        endOffset = end
        updateLayout()
    }

    override fun getWidth(): Int? {
        // Measures the whole view, padding included. It returns null when there is no ephemeral
        // content, even if overlay display is disabled.
        return if (hasOverlayContent) {
            ViewMeasurer.measure(viewHolder.overlayView).width
        } else {
            null
        }
    }

    /**
     * Installed through state as a listener on the container, so event coordinates are in
     * container space, as is the overlay view's hit rect. onDown returns true only inside that
     * rect, so the gesture is claimed only for touches on the view, and a single tap inside it
     * calls performClick.
     */
    private class TouchDelegateListener(private val delegateView: View) : View.OnTouchListener {
        private val hitRect = Rect()
        private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
            override fun onDown(e: MotionEvent): Boolean {
                return hitTest(e)
            }

            override fun onSingleTapUp(e: MotionEvent): Boolean {
                return if (hitTest(e)) {
                    delegateView.performClick()
                    true
                } else {
                    false
                }
            }
        }
        private val gestureDetector = GestureDetectorCompat(delegateView.context, gestureListener)

        private fun hitTest(e: MotionEvent): Boolean {
            delegateView.getHitRect(hitRect)
            return hitRect.contains(e.x.toInt(), e.y.toInt())
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            return gestureDetector.onTouchEvent(event)
        }
    }

    data class OverlayViewHolder(
        val overlayView: View,
        private val textView: TextView,
        private val textStartPadding: Int,
        private val textEndPadding: Int,
        private val drawablePadding: Int,
        private val text: CharSequence
    )

    class Factory(private val scopes: CoroutineScopeFactory) {
        fun create(container: ViewGroup, anchor: ViewSizeProvider): MessageOverlayBrick {
            return MessageOverlayBrick(scopes, container, anchor)
        }
    }
}
