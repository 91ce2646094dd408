/*
 * Keeps one row's reactions badge in step with the message's reaction total: bind takes it from
 * the row's data, onReactionsChanged from later updates. Both go through refresh, which shows the
 * badge with the total at the container's bottom end or hides it, and reports the text width to
 * the shared layout state.
 */
package com.yandex.messaging.internal.view.timeline.overlay

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.yandex.messaging.internal.entities.MessageReactions
import unnamed.ChatCursor
import unnamed.DisplayUtils
import unnamed.ViewMeasurer
import unnamed.ViewSizeProvider

/**
 * The reactions counter beside a message: how many reactions the message has, shown while it has
 * any. The bound row gives the count; the chat's updates (MessagesViewUpdater) give the later ones.
 */
class TimelineCounter(
    private val container: ViewGroup,
    anchor: ViewSizeProvider
) : AnchoredOverlay(container, anchor), OverlayChild, CacheObserver.ChatEventListener {

    private var reactions: MessageReactions? = null
    private var endOffset = 0
    private val layoutChangeListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> updateWidth() }

    override var state: OverlayChild.ChildLayoutState? = null

    val counterView: TextView by lazy {
        TextView(container.context).apply {
            val padding = DisplayUtils.dpToPxInt(8)
            setPaddingRelative(padding, 0, padding, 0)
        }
    }

    fun bind(cursor: ChatCursor) {
        reactions = cursor.messageData.reactions
        refresh()
    }

    override fun onReactionsChanged(reactions: MessageReactions?) {
        this.reactions = reactions
        refresh()
    }

    /**
     * A null reactions or a sum of 0 hides the badge; a sum of 2 shows "2".
     */
    fun hasReactions() = (reactions?.sumCount ?: 0) > 0

    private fun refresh() {
        // Removed then added back, so each refresh leaves exactly one listener.
        counterView.removeOnLayoutChangeListener(layoutChangeListener)
        if (hasReactions()) {
            counterView.text = reactions?.sumCount.toString()
            container.clipChildren = false
            setContentView(counterView)
            attach()
            show(Gravity.END or Gravity.BOTTOM, counterView.paddingEnd - endOffset, counterView.paddingBottom + DisplayUtils.dpToPxInt(16), true)
            counterView.addOnLayoutChangeListener(layoutChangeListener)
            updateWidth()
        } else {
            hide()
            // Reports width 0 while hidden.
            state?.setWidth(0)
        }
    }

    private fun updateWidth() {
        state?.setWidth(counterView.width - counterView.paddingStart - counterView.paddingEnd)
    }

    override fun setEndOffset(end: Int) {
        endOffset = end
        refresh()
    }

    /**
     * Full measured width with paddings, null without reactions.
     */
    override fun getWidth(): Int? = if (hasReactions()) ViewMeasurer.measure(counterView).width else null

    fun release() {
        // Cleared first, so a later setEndOffset refresh keeps the badge hidden.
        reactions = null
        hide()
    }
}

