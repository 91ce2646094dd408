/*
 * Supplies the state and action for an add-member button. progress emits one fixed title. active
 * follows the chat's AddUsers right. reset passes this chat's id with ADD_TO_CHAT to
 * router.openPayment.
 */
package com.yandex.messaging.ui.chatinfo.participants.button

import com.yandex.messaging.ExistingChatRequest
import com.yandex.messaging.base.rights.ChatRightsFlag
import com.yandex.messaging.internal.GetChatInfoUseCase
import com.yandex.messaging.ui.selectusers.RequestUserForActionBehaviour

import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

import unnamed.ChatRights
import unnamed.ChatSource
import unnamed.MessengerNavigator
import unnamed.ProgressState
import unnamed.RequestUserForActionArguments
import unnamed.StringResources

class AddMemberButtonBehaviour(
    private val router: MessengerNavigator,
    private val chatRequest: ExistingChatRequest,
    private val getChatInfoUseCase: GetChatInfoUseCase
): ProgressState {

    override val progress = flowOf(StringResources.addButtonTitle)

    /**
     * Because this is a getter, each read builds a new flow from execute. Every chat info it emits
     * maps to whether AddUsers is present, and no other flag is checked.
     */
    override val active
        get() = getChatInfoUseCase.execute(chatRequest)
            .map { chatInfo ->
                ChatRights.from(chatInfo.rights).has(ChatRightsFlag.AddUsers)
            }

    override fun reset() {
        // The arguments carry ChatSource.Participants and the id of the existing chat, so the next
        // screen acts on this chat only.
        router.openPayment(
            RequestUserForActionArguments(ChatSource.Participants, chatRequest.chatId(), RequestUserForActionBehaviour.ADD_TO_CHAT)
        )
    }
}
