/*
 * Combines the reaction counter, star, ephemeral overlay and optional thread counter of one
 * timeline message into a single side panel. Each child reports width changes through
 * onChildWidthChanged. That method recomputes every child's end offset as a chain and stores the
 * total in the anchor, requesting layout only when the total changes. The container's touch
 * listener passes each event to the children's listeners in turn. bind forwards the cursor to
 * every child, and the brick lifecycle holds the reaction update subscription from resume to
 * pause.
 */
package com.yandex.messaging.internal.view.timeline.overlay

import android.view.ViewGroup
import com.yandex.alicekit.core.Disposable
import com.yandex.bricks.KeyedBrick
import com.yandex.bricks.KeyedBrickBinder
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.view.timeline.BaseTimelineViewHolder
import unnamed.ChildWidthListener
import unnamed.CloseableDelegate
import unnamed.MessageActionsListener
import unnamed.ThreadConfig
import unnamed.UnitValue
import unnamed.ViewSizeProvider
import unnamed.ChatCursor
import unnamed.dpToPxRounded

class TimelineMessageDecorations(
    private val container: ViewGroup,
    private val anchor: ViewSizeProvider,
    private val messagesViewUpdater: MessagesViewUpdater,
    private val reactions: TimelineCounter,
    private val starDecorations: StarDecorationsHelper,
    private val ephemeralDecorations: MessageOverlayBrick,
    private val threadCounter: ThreadCounterHelper?
) : ChildWidthListener, KeyedBrick<ServerMessageRef> {

    private val bricksHolder = KeyedBrickBinder<ServerMessageRef, UnitValue>(this)
    private var updateSubscription: Disposable? by CloseableDelegate()

    private val overlayView = starDecorations.holder.overlayView
    private val spacing = 8.dpToPxRounded()

    /**
     * Gives the child the current offset from the end, then adds the child's width plus spacing if
     * that width is nonzero. setEndOffset may itself report a new width and re-enter
     * onChildWidthChanged. setWidth skips equal widths, so the recursion stops once the widths
     * settle.
     */
    private fun computeOffset(child: OverlayChild?, currentOffset: Int): Int {
        child?.setEndOffset(currentOffset)
        return currentOffset + ((child?.state?.getWidth().takeIf { it != 0 })?.let { it + spacing } ?: 0)
    }

    override fun onChildWidthChanged(child: OverlayChild, width: Int) {
        // A thread counter with a nonzero width makes the star compact.
        if (child == threadCounter) {
            starDecorations.setCompact(width > 0)
        }
        // The innermost call runs first: reactions at spacing, then the thread counter, the star
        // and the ephemeral overlay. Take spacing 8, reactions 40, no thread counter and star 20.
        // The offsets are then 8, 56, 56 and 84, and the result is 84 plus the ephemeral width and
        // spacing if that width is nonzero.
        val state = computeOffset(
            ephemeralDecorations, computeOffset(
                starDecorations, computeOffset(
                    threadCounter, computeOffset(
                        reactions, spacing
                    )
                )
            )
        )
        if (anchor.state != state) {
            anchor.state = state
            container.requestLayout()
        }
    }

    fun bind(messageUiConfig: BaseTimelineViewHolder.MessageUiConfig, cursor: ChatCursor, messageClickHandler: MessageActionsListener) {
        // The keyed binder is bound only for messages that have a server ref.
        cursor.serverMessageRef?.let { ref ->
            bricksHolder.bind(container, ref)
        }
        reactions.bind(cursor)
        starDecorations.bind(cursor, messageClickHandler)
        ephemeralDecorations.bind(cursor, messageClickHandler)
        if (messageUiConfig.isThreadCounterEnabled) {
            threadCounter?.bind(cursor, messageClickHandler)
            // Star compactness follows the thread counter's visibility only when the UI config
            // enables that counter; otherwise compact mode is off.
            starDecorations.setCompact(threadCounter?.isVisible() == true)
        } else {
            starDecorations.setCompact(false)
        }
    }

    override fun isSameKey(prevKey: ServerMessageRef, newKey: ServerMessageRef) = prevKey == newKey

    fun isStarVisible() = starDecorations.isStarred()

    fun hasSidePanel() =
        reactions.hasReactions() || starDecorations.isStarVisible() || ephemeralDecorations.canShow() || threadCounter?.isVisible() == true

    /**
     * Sums the measured widths, each present decoration adding spacing after it, plus one trailing
     * spacing. Reactions 40 and star 20 with spacing 8 give 48+28+8=84, and no decorations give 0.
     */
    fun getTotalWidth(): Int {
        val width = (reactions.getWidth()?.let { it + spacing } ?: 0) +
                (starDecorations.getWidth()?.let { it + spacing } ?: 0) +
                (ephemeralDecorations.getWidth()?.let { it + spacing } ?: 0) +
                (threadCounter?.getWidth()?.let { it + spacing } ?: 0)
        // Trailing spacing is added only when at least one decoration takes space.
        return if (width > 0) width + spacing else width
    }

    override fun onBrickPause() {
        super.onBrickPause()
        updateSubscription = null
    }

    override fun onBrickResume() {
        super.onBrickResume()
        // The subscription uses the currently bound key and is set to null again on pause and in
        // release.
        updateSubscription = messagesViewUpdater.subscribe(bricksHolder.key(), reactions)
    }

    fun release() {
        bricksHolder.unbind()
        reactions.release()
        starDecorations.destroy()
        ephemeralDecorations.release()
        threadCounter?.release()
        updateSubscription = null
    }

    init {
        reactions.attachTo(0, this)
        starDecorations.attachTo(1, this)
        ephemeralDecorations.attachTo(2, this)
        threadCounter?.attachTo(3, this)
        // Children are tried in order, and the first listener that returns true consumes the
        // event. Children without state or a listener are skipped.
        container.setOnTouchListener { v, event ->
            reactions.state?.touchListener?.onTouch(v, event) == true ||
                    starDecorations.state?.touchListener?.onTouch(v, event) == true ||
                    ephemeralDecorations.state?.touchListener?.onTouch(v, event) == true ||
                    threadCounter?.state?.touchListener?.onTouch(v, event) == true
        }
    }

    class Factory(
        private val messagesPeriodicUpdater: MessagesViewUpdater,
        private val reactions: TimelineOverlayState,
        private val starDecorationsHelper: StarDecorationsHelper.Factory,
        private val ephemeralDecorationsHelper: MessageOverlayBrick.Factory,
        private val threadsHelper: ThreadCounterHelper.Factory,
        private val threadConfig: ThreadConfig
    ) {
        fun create(
            container: ViewGroup,
            anchor: ViewSizeProvider
        ): TimelineMessageDecorations {
            return TimelineMessageDecorations(
                container,
                anchor,
                messagesPeriodicUpdater,
                reactions.create(container, anchor),
                starDecorationsHelper.create(container, anchor),
                ephemeralDecorationsHelper.create(container, anchor),
                if (threadConfig.isThreadsAvailable()) threadsHelper.create(container, anchor) else null
            )
        }
    }
}
