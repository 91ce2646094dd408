/*
 * Supplies the state and action for an add-admin button. progress emits one fixed title. active is
 * true for each chat info whose rights hold both AddUsers and ChangeRole. reset passes this chat's
 * id with ADD_ADMIN to router.openPayment.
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

class AddAdminButtonBehaviour(
    private val router: MessengerNavigator,
    private val chatRequest: ExistingChatRequest,
    private val getChatInfoUseCase: GetChatInfoUseCase
): ProgressState {

    /**
     * flowOf emits this single title and then completes, so the title never changes.
     */
    override val progress = flowOf(StringResources.addButtonTitle)

    /**
     * Because this is a getter, every read starts a new execute call on the use case. Each chat
     * info that flow emits becomes one boolean.
     */
    override val active
        get() = getChatInfoUseCase.execute(chatRequest)
            .map { chatInfo ->
                val rights = ChatRights.from(chatInfo.rights)
                // Both flags are required. For example, rights that hold AddUsers but lack
                // ChangeRole give false.
                rights.has(ChatRightsFlag.AddUsers) && rights.has(ChatRightsFlag.ChangeRole)
            }

    override fun reset() {
        router.openPayment(
            RequestUserForActionArguments(ChatSource.Participants, chatRequest.chatId(), RequestUserForActionBehaviour.ADD_ADMIN)
        )
    }
}
