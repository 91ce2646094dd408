/*
 * Sets up the timeline screen's toolbar on top of MessengerToolbarUi. At construction it picks the
 * back button's behaviour from the kind of chat request, and configureToolbar adds a brick slot
 * whose content brick is inserted only when the config says the toolbar is visible. showContent
 * and hideContent then toggle that slot by its view id.
 */
package com.yandex.messaging.ui.timeline

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.yandex.bricks.BrickSlotView
import com.yandex.bricks.BrickSlotWrapper
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.ThreadChatRequest
import com.yandex.messaging.ui.toolbar.MessengerToolbarUi
import com.yandex.messaging.ui.toolbar.ToolbarBackWithCounterBrick
import unnamed.LazyProvider
import unnamed.MessengerViewIds
import unnamed.ViewLayoutFactory
import unnamed.wrapWithTheme

class TimelineToolbarUi(
    activity: Activity,
    config: MessengerToolbarUi.Config,
    private val toolbarContentBrick: LazyProvider<TimelineToolbarContentBrick>,
    chatRequest: ChatRequest,
    counterBrick: LazyProvider<ToolbarBackWithCounterBrick>
) : MessengerToolbarUi(activity, config, counterBrick) {

    /**
     * Kept as a property because config is only a constructor parameter and configureToolbar needs
     * isVisible() from it.
     */
    private val toolbarConfig = config

    init {
        // The counter brick is configured only when back is enabled; otherwise it keeps whatever
        // behaviour it had.
        if (config.isBackEnabled()) {
            // A thread request gets BACK and every other chat request gets UP_TO_CHAT_LIST, so
            // from a thread the button returns to the previous screen rather than jumping to the
            // chat list.
            counterBrick.get().setBehaviour(when (chatRequest) {
                is ThreadChatRequest -> {
                    ToolbarBackWithCounterBrick.Behaviour.BACK
                }
                else -> {
                    ToolbarBackWithCounterBrick.Behaviour.UP_TO_CHAT_LIST
                }
            })
        }
    }

    override fun ViewLayoutFactory<Toolbar.LayoutParams>.configureToolbar() {
        val slotId = MessengerViewIds.toolbarContentSlot
        // Creates the slot view that hosts the toolbar content brick.
        val view = BrickSlotViewCreator.invoke(ctx.wrapWithTheme(0), 0, 0) as View
        // An id of -1 means no id is available, and the view keeps its default id; showContent and
        // hideContent then find nothing to change.
        if (slotId != -1) {
            view.id = slotId
        }
        view.addChildView()
        BrickSlotWrapper(view as BrickSlotView).apply {
            // When the toolbar is not visible, the slot is still added to the layout but stays
            // empty, and the content brick is never fetched from its lazy provider.
            if (toolbarConfig.isVisible()) {
                insert(toolbarContentBrick.get())
            }
        }
    }

    /** Shows the content slot (the toolbar's content brick). */
    fun showContent() {
        // The safe call makes this a no-op when no view with the slot id is present in the
        // toolbar.
        toolbar.findViewById<View>(MessengerViewIds.toolbarContentSlot)?.visibility = View.VISIBLE
    }

    /** Hides the content slot; the back brick stays. */
    fun hideContent() {
        toolbar.findViewById<View>(MessengerViewIds.toolbarContentSlot)?.visibility = View.GONE
    }
}
