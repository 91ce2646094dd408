/*
 * Shows a star badge overlay at the bottom-end corner of a timeline message when that message is
 * starred and stars are allowed for it. bind() builds a MessageRef key from the cursor, records
 * the cursor's starred and allowed flags, and subscribes to chat metadata that decides whether
 * clicks reach the listener. While the brick is attached, a pending-star flow for that key can
 * override the cursor's starred value, and changes pass through refreshStarred() into refresh().
 * refresh() attaches or hides the overlay and reports its width and touch handling to the parent
 * through state. destroy() unbinds the key and cancels coroutines started in the scope.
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
import com.yandex.messaging.ExistingChatRequest
import com.yango.driver.beta.R
import com.yandex.messaging.core.net.entities.Metadata
import com.yandex.messaging.core.net.entities.proto.message.MessageRef
import com.yandex.messaging.data.PendingStarsStorage
import com.yandex.messaging.extension.flow.launchInAction
import com.yandex.messaging.internal.GetChatMetadataUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import unnamed.ChatCursor
import unnamed.ChatRequests
import unnamed.CoroutineScopeFactory
import unnamed.DisplayUtils
import unnamed.LazyProvider
import unnamed.MessageActionsListener
import unnamed.ViewMeasurer
import unnamed.ViewSizeProvider

class StarDecorationsHelper(
    private val chatMetadataUseCase: GetChatMetadataUseCase,
    private val pendingStarsStorage: PendingStarsStorage,
    scopes: CoroutineScopeFactory,
    private val container: ViewGroup,
    private val anchor: ViewSizeProvider
) : AnchoredOverlay(container, anchor), OverlayChild, KeyedBrick<MessageRef> {

    /**
     * Cursor's own starred value, used whenever the storage holds no pending value (null) for this
     * message.
     */
    private var defaultStarred = false
    private var starred = false
    /**
     * Starts true, so a first bind whose cursor allows stars sees no change and does not call
     * refresh() from bind().
     */
    private var starsAllowed = true
    private var listener: OverlayChild.ChildLayoutState? = null
    /**
     * One scope serves both metadata and pending-star collection; cancelChildren() stops these
     * jobs but leaves the scope usable for later binds and attaches.
     */
    private val coroutineScope: CoroutineScope = scopes.createScope(true)
    /**
     * Holds the current MessageRef; the click handler and refreshStarred() read it through key().
     */
    private val keyHolder = KeyedBrickBinder<MessageRef, Boolean>(this)

    /**
     * Inflated on first access; the original paddings and label are captured so setCompact(false)
     * can restore them.
     */
    val holder: OverlayViewHolder by lazy {
        val context = container.context
        val overlayView = LayoutInflater.from(context)
            .inflate(R.layout.msg_b_msg_s_pinned_timeline_button, null, false)
        overlayView.setOnClickListener {
            if (!clickEnabled) {
                return@setOnClickListener
            }
            // The !! throws if the bound key carries a null chatId.
            clickHandler?.onChatSelected(keyHolder.key().chatId!!)
        }
        val textView: TextView = overlayView.requireViewById(R.id.pin_overlay_text)
        OverlayViewHolder(
            overlayView,
            textView,
            textView.paddingStart,
            textView.paddingEnd,
            textView.compoundDrawablePadding,
            textView.text
        )
    }

    /**
     * Stays false until the first metadata emission, so clicks made before then are ignored.
     */
    private var clickEnabled = false

    private var endOffset = 0
    private var clickHandler: MessageActionsListener? = null
    private var compact = false

    fun bind(cursor: ChatCursor, messageClickHandler: MessageActionsListener) {
        // The forwarded history id is used when present, otherwise the timestamp.
        val messageId = cursor.forwardedHistoryId ?: cursor.timestamp
        val key = MessageRef.make(cursor.chatId, messageId)

        clickHandler = messageClickHandler
        defaultStarred = cursor.isStarred()
        val newStarsAllowed = cursor.isStarAllowed()
        val starsAllowedChanged = newStarsAllowed != starsAllowed
        starsAllowed = newStarsAllowed

        keyHolder.bind(container, key, defaultStarred)
        // Only a change in starsAllowed redraws here; a change in starred is picked up by
        // refreshStarred() on attach or resume.
        if (starsAllowedChanged) {
            refresh()
        }

        val request: ExistingChatRequest = ChatRequests.createExistingChat(cursor.chatId)
        // Null metadata or a null flag enables clicks, because only an explicit false compares
        // equal to false.
        chatMetadataUseCase.execute(request).onEach { metadata: Metadata? ->
            setClickEnabled(metadata?.viewImportantsList != false)
        }.launchIn(coroutineScope)
    }

    fun isStarVisible() = starred && starsAllowed

    /**
     * Horizontal offset is paddingEnd minus endOffset, e.g. 12 - 4 = 8; vertical offset is
     * paddingBottom plus 16dp converted to pixels.
     */
    private fun positionOverlay() {
        show(
            Gravity.END or Gravity.BOTTOM, holder.overlayView.paddingEnd - endOffset,
            holder.overlayView.paddingBottom + DisplayUtils.dpToPxInt(8 * 2), true
        )
    }

    /**
     * Keeps the width reported to state in step with every relayout of the badge.
     */
    private val layoutChangeListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        updateWidth()
    }

    private fun updateWidth() {
        // Reports content width without horizontal padding, e.g. 100 - 10 - 10 = 80.
        state?.setWidth(holder.overlayView.width - holder.overlayView.paddingStart - holder.overlayView.paddingEnd)
    }

    private fun refresh() {
        val currentStarVisible = isStarVisible()
        // Removed first so repeated refresh() calls never register the listener more than once.
        holder.overlayView.removeOnLayoutChangeListener(layoutChangeListener)
        if (currentStarVisible) {
            // Lets the overlay draw beyond the bounds of the container's children instead of being
            // clipped.
            container.clipChildren = false
            setContentView(holder.overlayView)
            attach()
            positionOverlay()
            // Touches reaching the parent are routed to the badge through a gesture detector.
            state?.touchListener = TouchDelegateListener(holder.overlayView)
            holder.overlayView.addOnLayoutChangeListener(layoutChangeListener)
            updateWidth()
        } else {
            hide()
            // While hidden, the parent sees a zero width and no touch handling.
            state?.setWidth(0)
            state?.touchListener = null
        }
    }

    private fun refreshStarred() {
        val messageRef = keyHolder.key()
        // A pending value from storage wins over the cursor's value; refresh() runs only when the
        // result differs from starred.
        val pendingStar = pendingStarsStorage.isStarred(messageRef) ?: defaultStarred
        if (pendingStar != starred) {
            starred = pendingStar
            refresh()
        }
    }

    override fun onBrickAttach() {
        super.onBrickAttach()
        refreshStarred()
        val messageRef = keyHolder.key()
        val pendingStarFlow = pendingStarsStorage.getPendingStarFlow(messageRef).distinctUntilChanged()
        // Emissions equal to the current starred value are skipped; others make refreshStarred()
        // re-read the storage.
        pendingStarFlow.filter { it != isStarred() }.launchInAction(coroutineScope) {
            refreshStarred()
        }
    }

    override fun onBrickDetach() {
        super.onBrickDetach()
        // Stops the pending-star and metadata collectors; onBrickAttach() starts a new
        // pending-star collector.
        coroutineScope.coroutineContext.cancelChildren()
    }

    override fun onBrickResume() {
        super.onBrickResume()
        refreshStarred()
    }

    override fun isSameKey(prevKey: MessageRef, newKey: MessageRef): Boolean = prevKey == newKey

    override fun setEndOffset(endOffset: Int) {
        this.endOffset = endOffset
        // Repositions the badge with the new offset when it is visible.
        refresh()
    }

    fun destroy() {
        keyHolder.unbind()
        coroutineScope.coroutineContext.cancelChildren()
        // With the handler cleared, later clicks reach nothing.
        clickHandler = null
    }

    // The width is reported only while the badge is visible.
    override fun getWidth(): Int? = if (isStarVisible()) {
        // Measures the whole view including padding, unlike updateWidth(), which subtracts it.
        ViewMeasurer.measure(holder.overlayView).width
    } else {
        null
    }

    fun isStarred() = starred

    fun setClickEnabled(enabled: Boolean) {
        clickEnabled = enabled
    }

    fun setCompact(value: Boolean) {
        if (compact == value) {
            return
        }
        compact = value
        // Compact mode clears the label and sets end padding to textStartPadding -
        // drawablePadding, e.g. 12 - 4 = 8.
        if (compact) {
            holder.textView.text = ""
            holder.textView.setPaddingRelative(
                holder.textView.paddingStart,
                holder.textView.paddingTop,
                holder.textStartPadding - holder.drawablePadding,
                holder.textView.paddingBottom
            )
        } else {
            holder.textView.text = holder.text
            holder.textView.setPaddingRelative(
                holder.textView.paddingStart,
                holder.textView.paddingTop,
                holder.textEndPadding,
                holder.textView.paddingBottom
            )
        }
        // Re-shows the badge so its position and reported width follow the new size.
        refresh()
    }

    override var state: OverlayChild.ChildLayoutState?
        get() = listener
        set(value) {
            listener = value
        }

    /**
     * Original view values captured once at inflation and used as restore points.
     */
    data class OverlayViewHolder(
        val overlayView: View,
        val textView: TextView,
        val textStartPadding: Int,
        val textEndPadding: Int,
        val drawablePadding: Int,
        val text: CharSequence
    )

    class Factory(
        private val chatMetadataUseCase: GetChatMetadataUseCase,
        private val storageProvider: LazyProvider<PendingStarsStorage>,
        private val scopes: CoroutineScopeFactory,
    ) {
        /**
         * Resolves the storage from the provider at each create() call.
         */
        fun create(container: ViewGroup, anchor: ViewSizeProvider) = StarDecorationsHelper(
            chatMetadataUseCase,
            storageProvider.get(),
            scopes,
            container,
            anchor
        )
    }

    /**
     * Touch listener handed to the parent's layout state; it forwards taps to delegateView only
     * when they fall inside its hit rect.
     */
    private class TouchDelegateListener(
        private val delegateView: View
    ) : View.OnTouchListener {
        private val hitRect = Rect()
        private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {

            // Returning false outside the rect makes onTouch() report the gesture as unhandled.
            override fun onDown(e: MotionEvent): Boolean {
                return hitTest(delegateView, e)
            }

            override fun onSingleTapUp(e: MotionEvent): Boolean {
                if (hitTest(delegateView, e)) {
                    delegateView.performClick()
                    return true
                } else {
                    return false
                }
            }
        }
        private val gestureDetector = GestureDetectorCompat(delegateView.context, gestureListener)

        private fun hitTest(view: View, e: MotionEvent): Boolean {
            // getHitRect() gives bounds in the parent's coordinates, so event coordinates are
            // compared against them unchanged.
            view.getHitRect(hitRect)
            return hitRect.contains(e.x.toInt(), e.y.toInt())
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View, event: MotionEvent): Boolean = gestureDetector.onTouchEvent(event)
    }
}
