/*
 * Emits the online status of a chat's addressee, as reported by GetUserOnlineStatusUseCase.
 */
package com.yandex.messaging.chat

import com.yandex.messaging.domain.SimpleFlowUseCase
import com.yandex.messaging.user.GetUserOnlineStatusUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import unnamed.ChatRepository
import unnamed.CoroutineDispatchers
import unnamed.OnlineStatus
import unnamed.PersistentChat

class GetOnlineStatusByChatUseCase(
    private val chatsRepository: ChatRepository,
    private val getUserOnlineStatusUseCase: GetUserOnlineStatusUseCase,
    dispatchers: CoroutineDispatchers
) : SimpleFlowUseCase<PersistentChat, OnlineStatus>(dispatchers.default) {

    override fun createFlow(params: PersistentChat): Flow<OnlineStatus> = flow {
        // A saved-messages chat yields a flow that completes at once without emitting.
        if (params.isSavedMessages) return@flow
        // When the repository returns no addressee id, the flow also completes empty. Otherwise
        // every status from the user flow is forwarded until that flow ends.
        val addresseeId = getAddresseeId(params) ?: return@flow
        emitAll(getUserOnlineStatus(addresseeId))
    }

    private fun getAddresseeId(persistentChat: PersistentChat) =
        chatsRepository.getAddresseeId(persistentChat)

    private fun getUserOnlineStatus(addresseeId: String) =
        getUserOnlineStatusUseCase.execute(addresseeId)
}
