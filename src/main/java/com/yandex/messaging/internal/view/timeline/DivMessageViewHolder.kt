/*
 * Shows a div message row by binding the cursor into the view controller from dependencies, whose
 * view serves as the item view, with message decorations drawn over it by an overlay holder.
 * Before each bind the controller is cleared and the overlay released, and attach and detach are
 * forwarded to the controller.
 */
package com.yandex.messaging.internal.view.timeline

import android.view.ViewGroup
import com.yandex.messaging.internal.view.timeline.overlay.TimelineMessageDecorations
import unnamed.ChatCursor
import unnamed.ChatTimelineView
import unnamed.SimpleViewSizeProvider
import unnamed.MessageKey
import unnamed.TimelineViewTypeIds

class DivMessageViewHolder(
    container: ViewGroup,
    dependencies: TimelineDependencies,
) : BaseTimelineViewHolder(
    isOwn = false,
    itemView = dependencies.divMessagesViewController.view,
    dependencies = dependencies,
) {
    /**
     * The same controller whose view is the item view; it also gets the lifecycle calls.
     */
    private val callbacks: ChatTimelineView = dependencies.divMessagesViewController
    /**
     * Sized from the controller's container view.
     */
    val overlayHolder: TimelineMessageDecorations = dependencies.overlayController.create(
        itemView as ViewGroup,
        SimpleViewSizeProvider(callbacks.containerView)
    )

    override fun prepareForBind() {
        super.prepareForBind()
        callbacks.clear()
        overlayHolder.release()
    }

    override fun onAttach() {
        super.onAttach()
        callbacks.refresh()
    }

    override fun hasActiveOverlay(): Boolean = overlayHolder.hasSidePanel()

    override fun onDetach() {
        super.onDetach()
        callbacks.onDetach()
    }

    override fun bind(cursor: ChatCursor, state: BindState) {
        super.bind(cursor, state)
        setMessageKey(MessageKey.of(cursor))

        // Size limits come from the display config and are set before the cursor is bound.
        callbacks.setSizeLimits(
            displayConfig().maxWidth(),
            displayConfig().minHeight()
        )

        callbacks.bindCursor(cursor)

        // The overlay is bound after the content, with the chat's thread counter setting and the
        // row's actions listener.
        overlayHolder.bind(
            MessageUiConfig(state().canShowThreadInfo),
            cursor,
            getMessageActionsListener()
        )
    }

    companion object {
        val VIEW_TYPE: Int = TimelineViewTypeIds.DIV_MESSAGE
    }
}
