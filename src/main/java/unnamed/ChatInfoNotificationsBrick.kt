package unnamed

import android.app.Activity
import android.view.View
import android.widget.Switch
import com.yandex.bricks.Brick
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.GetChatInfoUseCase
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Chat info's notifications switch: on while the chat is not muted, hidden where the chat has no
 * notifications to set. Turning it sets the chat's notifications to all (0) or muted (1).
 */
class ChatInfoNotificationsBrick(
    activity: Activity,
    private val chatRequest: ChatRequest,
    private val getChatInfoUseCase: GetChatInfoUseCase,
    private val chatActions: ChatActions
) : Brick() {

    private val switch = inflate(activity, ChatCreateLayout.chatInfoNotifications)
        .requireViewById<Switch>(MessengerViewIds.chatInfoNotificationsSwitch).apply {
            setText(StringResources.chatInfoNotifications)
            setVisible(false)
        }

    override fun getBrickView(): View = switch

    override fun onBrickAttach() {
        super.onBrickAttach()
        getChatInfoUseCase.execute(chatRequest)
            .onEach { info ->
                switch.setOnCheckedChangeListener(null)
                switch.isChecked = !info.isMuted
                switch.setVisible(!info.notificationsUnavailable)
                switch.setOnCheckedChangeListener { _, enabled ->
                    chatActions.setNotificationSettings(chatRequest, if (enabled) 0 else 1)
                }
            }
            .launchIn(brickScope)
    }
}
