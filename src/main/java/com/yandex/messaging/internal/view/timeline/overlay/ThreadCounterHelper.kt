/*
 * Keeps one row's thread badge in step with two flows for the bound thread: chat info (unread
 * count, muted) and personal mentions. bind derives the thread id, resets the counts and restarts
 * both collections under one job. Every update goes through refresh, which either attaches and
 * shows the badge or hides it, and reports its width and touch listener through the shared layout
 * state. setEndOffset re-runs refresh with the new offset; release cancels the whole scope.
 */
package com.yandex.messaging.internal.view.timeline.overlay

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GestureDetectorCompat
import com.yandex.messaging.domain.personal.mentions.GetPersonalMentionsUseCase
import com.yandex.messaging.internal.GetChatInfoUseCase
import com.yandex.messaging.internal.ThreadChat
import com.yandex.messaging.internal.entities.ChatId
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.plus
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import unnamed.ChatCursor
import unnamed.CoroutineScopeFactory
import unnamed.DisplayUtils
import unnamed.MessageActionsListener
import unnamed.ViewMeasurer
import unnamed.ViewSizeProvider

/**
 * The thread badge beside a message that heads a thread: the thread's unread count, marked "@" while
 * the thread holds a personal mention; a muted thread shows its unread as a dot (no number). Shown
 * while the thread has unread messages or a mention; a tap hands the shown state to the listener's
 * onThreadUnreadChanged (the screens open the thread there).
 */
class ThreadCounterHelper(
    private val chatInfoUseCase: GetChatInfoUseCase,
    private val personalMentionsUseCase: GetPersonalMentionsUseCase,
    scopes: CoroutineScopeFactory,
    private val container: ViewGroup,
    anchor: ViewSizeProvider
) : AnchoredOverlay(container, anchor), OverlayChild {

    private val scope = scopes.createScope(true)
    private var bindJob: Job? = null
    private var clickHandler: MessageActionsListener? = null
    private var threadId: String? = null
    private var unreadCount = 0
    private var isMuted = false
    private var hasMention = false
    private var endOffset = 0

    /**
     * Re-reports the text width each time the badge is laid out again, since its real width is
     * known only after layout.
     */
    private val layoutChangeListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> updateWidth() }

    override var state: OverlayChild.ChildLayoutState? = null

    val counterView: TextView by lazy {
        TextView(container.context).apply {
            val padding = DisplayUtils.dpToPxInt(8)
            setPaddingRelative(padding, 0, padding, 0)
            // threadId and the counts are read at tap time, so the listener gets the state shown
            // now; a tap before any bind does nothing.
            setOnClickListener {
                val id = threadId ?: return@setOnClickListener
                clickHandler?.onThreadUnreadChanged(id, unreadCount, hasMention, hasDot())
            }
        }
    }

    fun bind(cursor: ChatCursor, messageClickHandler: MessageActionsListener) {
        clickHandler = messageClickHandler
        val id = ChatId.from(cursor.chatId).withParentMessage(cursor.timestamp).threadId
        // Same thread as already bound: the running collections and counts stay as they are.
        if (id == threadId) return
        threadId = id
        unreadCount = 0
        isMuted = false
        hasMention = false
        refresh()
        bindJob?.cancel()
        val request = ThreadChat(id)
        // A child of the scope's job; scope + job runs both flows under it, so cancelling it on
        // the next bind stops both at once.
        bindJob = Job(scope.coroutineContext[Job]).also { job ->
            chatInfoUseCase.execute(request).onEach { info ->
                unreadCount = info.unreadCount
                isMuted = info.isMuted
                refresh()
            }.launchIn(scope + job)
            personalMentionsUseCase.load(request).onEach { mentions ->
                hasMention = mentions.isNotEmpty()
                refresh()
            }.launchIn(scope + job)
        }
    }

    private fun hasDot() = isMuted && unreadCount > 0

    fun isVisible() = unreadCount > 0 || hasMention

    private fun refresh() {
        // Removed first and added back below, so repeated refreshes never stack the listener.
        counterView.removeOnLayoutChangeListener(layoutChangeListener)
        if (isVisible()) {
            counterView.text = when {
                // Examples: unread 3, not muted, no mention gives "3"; with a mention "@ 3"; muted
                // with unread 3 gives "" or "@"; muted, unread 0, with a mention gives "@ 0".
                hasDot() -> if (hasMention) "@" else ""
                hasMention -> "@ $unreadCount"
                else -> unreadCount.toString()
            }
            container.clipChildren = false
            setContentView(counterView)
            attach()
            // The offsets are the end padding less endOffset and the bottom padding plus 16 dp;
            // e.g. 16 px padding and endOffset 10 give 6 across.
            show(Gravity.END or Gravity.BOTTOM, counterView.paddingEnd - endOffset, counterView.paddingBottom + DisplayUtils.dpToPxInt(16), true)
            // Lets the container's touches reach the badge; set to null when hidden, so a gone
            // badge takes no taps.
            state?.touchListener = TouchDelegateListener(counterView)
            counterView.addOnLayoutChangeListener(layoutChangeListener)
            updateWidth()
        } else {
            hide()
            state?.setWidth(0)
            state?.touchListener = null
        }
    }

    private fun updateWidth() {
        // The text's width without paddings: 80 px wide with 16 px each side reports 48.
        state?.setWidth(counterView.width - counterView.paddingStart - counterView.paddingEnd)
    }

    override fun setEndOffset(end: Int) {
        endOffset = end
        refresh()
    }

    /**
     * Unlike updateWidth, the full measured width with paddings; null while the badge would not
     * show.
     */
    override fun getWidth(): Int? = if (isVisible()) ViewMeasurer.measure(counterView).width else null

    fun release() {
        // Cancels the scope's job and every collection under it; threadId is cleared so a later
        // bind never takes the same-thread shortcut.
        scope.coroutineContext.cancel()
        bindJob = null
        threadId = null
        clickHandler = null
    }

    /** Fed the container's touches: a tap counts only inside the badge. */
    private class TouchDelegateListener(private val delegateView: View) : View.OnTouchListener {
        private val hitRect = Rect()
        private val gestureDetector = GestureDetectorCompat(delegateView.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDown(e: MotionEvent): Boolean = hitTest(e)

            override fun onSingleTapUp(e: MotionEvent): Boolean {
                if (!hitTest(e)) return false
                // Runs the badge's own click listener, so this tap acts as a direct tap on the
                // badge.
                delegateView.performClick()
                return true
            }
        })

        private fun hitTest(e: MotionEvent): Boolean {
            // The badge's rect in its parent's coordinates, compared with the event's x and y.
            delegateView.getHitRect(hitRect)
            return hitRect.contains(e.x.toInt(), e.y.toInt())
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View, event: MotionEvent): Boolean = gestureDetector.onTouchEvent(event)
    }

    class Factory(
        private val chatInfoUseCase: GetChatInfoUseCase,
        private val personalMentionsUseCase: GetPersonalMentionsUseCase,
        private val scopes: CoroutineScopeFactory
    ) {
        fun create(container: ViewGroup, anchor: ViewSizeProvider) =
            ThreadCounterHelper(chatInfoUseCase, personalMentionsUseCase, scopes, container, anchor)
    }
}
