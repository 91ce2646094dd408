/*
 * Supplies a chat's display name and avatar as a flow. It watches whether the chat is the
 * saved-messages chat and, on each change, switches to either a fixed title and icon from
 * resources or the display-data use case's own flow. flatMapLatest cancels the previous inner flow
 * whenever the saved-messages flag emits again.
 */
package com.yandex.messaging.internal.displayname

import android.app.Activity
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.domain.chat.GetChatDisplayDataUseCase
import com.yandex.messaging.domain.chat.IsSavedMessagesUseCase
import com.yandex.messaging.extension.getDrawableCompat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import unnamed.ChatDisplayData
import com.yango.driver.beta.R

class ChatViewDataProvider(
    private val activity: Activity,
    private val getChatDisplayDataUseCase: GetChatDisplayDataUseCase,
    private val isSavedMessagesUseCase: IsSavedMessagesUseCase,
) {

    /**
     * avatarSize is only passed on for ordinary chats; the saved-messages icon is used at its own
     * size.
     */
    fun getChatUiData(chatRequest: ChatRequest, avatarSize: Int): Flow<ChatDisplayData> {
        return isSavedMessagesUseCase.execute(chatRequest)
            .flatMapLatest { isSavedMessages ->
                if (isSavedMessages) {
                    // A single-value flow, so the fixed title and icon are emitted once per true
                    // emission.
                    flowOf(
                        ChatDisplayData(
                            name = activity.getString(R.string.saved_messages_title),
                            avatar = activity.getDrawableCompat(R.drawable.saved_messages_icon)
                        )
                    )
                } else {
                    getChatDisplayDataUseCase.execute(
                        GetChatDisplayDataUseCase.Params(
                            chatRequest,
                            avatarSize
                        )
                    )
                }
            }
    }
}
