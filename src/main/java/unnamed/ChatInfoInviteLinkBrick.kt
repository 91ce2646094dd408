package unnamed

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.yandex.bricks.Brick
import com.yandex.dsl.views.onClick
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.GetChatInfoUseCase
import com.yandex.messaging.internal.GetChatLinkHiddenUseCase
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Chat info's invite link row: shown while the chat has an invite hash and the backend config
 * does not hide its link; a tap copies the invite text made from the hash, as the personal
 * invite screen copies its own.
 */
class ChatInfoInviteLinkBrick(
    activity: Activity,
    private val chatRequest: ChatRequest,
    private val getChatInfoUseCase: GetChatInfoUseCase,
    private val getChatLinkHiddenUseCase: GetChatLinkHiddenUseCase,
    private val clipboardController: ClipboardController
) : Brick() {

    private val view = inflate(activity, ChatCreateLayout.chatInfoRow).apply { setVisible(false) }
    private val textView = view.requireViewById<TextView>(MessengerViewIds.chatInfoRowText).apply {
        setText(StringResources.inviteLinkShare)
    }

    override fun getBrickView(): View = view

    override fun onBrickAttach() {
        super.onBrickAttach()
        combine(getChatInfoUseCase.execute(chatRequest), getChatLinkHiddenUseCase.execute(chatRequest)) { info, hidden ->
            info.inviteHash.takeUnless { hidden }
        }
            .onEach { inviteHash ->
                view.setVisible(inviteHash != null)
                textView.onClick { if (inviteHash != null) clipboardController.copyToClipboard(StringResources.inviteLinkText, inviteHash) }
            }
            .launchIn(brickScope)
    }
}
