package com.yandex.messaging.internal.view.timeline

import android.view.ViewGroup
import com.yandex.messaging.internal.view.timeline.overlay.MessageOverlayController
import unnamed.ChatCursor
import unnamed.DivMessageController
import unnamed.LazyViewProvider
import unnamed.MessageKey
import unnamed.TimelineViewTypeIds

class DivMessageViewHolder(
    container: ViewGroup,
    dependencies: TimelineDependencies,
) : BaseTimelineViewHolder(
    isOwn = false,
    itemView = dependencies.divMessageController().view,
    dependencies = dependencies,
) {
    private val callbacks: DivMessageController = dependencies.divMessageController()
    val overlayHolder: MessageOverlayController = dependencies.overlayFactory().create(
        itemView as ViewGroup,
        LazyViewProvider(callbacks.overlayViewSupplier())
    )

    /**
     * The controller and overlay are reset so content and overlay state from the previous message
     * don't remain when this holder is reused.
     */
    override fun prepareForBind() {
        super.prepareForBind()
        callbacks.reset()
        overlayHolder.reset()
    }

    override fun onAttach() {
        super.onAttach()
        callbacks.onAttach()
    }

    override fun hasActiveOverlay(): Boolean = overlayHolder.isShown()

    override fun onDetach() {
        super.onDetach()
        callbacks.onDetach()
    }

    override fun bind(cursor: ChatCursor, state: BindState) {
        super.bind(cursor, state)
        // The message key is built from the chat id and timestamp of the current row.
        setMessageKey(MessageKey.of(cursor))

        // Size limits are applied before the content is bound.
        callbacks.setSizeLimits(
            displayConfig().maxWidth(),
            displayConfig().minHeight()
        )

        callbacks.bind(cursor)

        // The overlay is bound after the content, against the bubble and style of the current
        // display config.
        overlayHolder.bind(
            bubbleView(),
            cursor,
            displayConfig().bubbleStyle()
        )
    }

    companion object {
        val VIEW_TYPE: Int = TimelineViewTypeIds.DIV_MESSAGE
    }
}
