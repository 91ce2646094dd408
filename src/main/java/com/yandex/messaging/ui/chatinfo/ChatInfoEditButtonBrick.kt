/*
 * Builds chat info's edit row from the shared row layout and keeps it hidden until rights arrive.
 * A rights flow collected while the brick is attached then shows or hides the row. The click
 * handler is bound once, at construction, and reads the callback field at tap time, so
 * setOnEditClick may be called at any point before the tap.
 */
package com.yandex.messaging.ui.chatinfo

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.yandex.bricks.Brick
import com.yandex.dsl.views.onClick
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.chat.info.settings.domain.GetChatRightsUseCase
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import unnamed.ChatCreateLayout
import unnamed.MessengerViewIds
import unnamed.StringResources
import unnamed.setVisible

/** Chat info's edit row: shown while the user may change the chat; a tap runs the edit callback. */
class ChatInfoEditButtonBrick(
    activity: Activity,
    private val chatRequest: ChatRequest,
    private val getChatRightsUseCase: GetChatRightsUseCase
) : Brick() {

    /**
     * The row starts hidden so it does not show before the first rights value decides.
     */
    private val view = inflate(activity, ChatCreateLayout.chatInfoRow).apply { setVisible(false) }

    private var onEditClick: (() -> Unit)? = null

    init {
        view.requireViewById<TextView>(MessengerViewIds.chatInfoRowText).apply {
            setText(StringResources.chatInfoEdit)
            // The field is read on each tap; with no listener set, a tap does nothing.
            onClick { onEditClick?.invoke() }
        }
    }

    fun setOnEditClick(listener: () -> Unit) {
        onEditClick = listener
    }

    override fun getBrickView(): View = view

    override fun onBrickAttach() {
        super.onBrickAttach()
        // Each rights emission decides visibility again, so losing the edit right hides the row.
        // The collection runs in brickScope, and each attach starts a new one.
        getChatRightsUseCase.execute(chatRequest)
            .onEach { rights -> view.setVisible(rights.canEdit()) }
            .launchIn(brickScope)
    }
}
