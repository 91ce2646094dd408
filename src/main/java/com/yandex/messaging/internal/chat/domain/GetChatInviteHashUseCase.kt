/*
 * Looks up the invite hash for an existing chat id on the io dispatcher. It returns null if the
 * chat info lookup reports an error or if no invite hash exists.
 */
package com.yandex.messaging.internal.chat.domain

import com.yandex.messaging.domain.SimpleUseCase
import com.yandex.messaging.internal.GetChatInfoUseCase
import com.yandex.messaging.internal.authorized.UserComponentHolder
import com.yandex.messaging.internal.authorized.awaitUserComponent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import unnamed.ChatRequests
import unnamed.CoroutineDispatchers

class GetChatInviteHashUseCase(
    private val dispatchers: CoroutineDispatchers,
    private val userComponentHolder: UserComponentHolder,
    private val getChatInfoUseCase: GetChatInfoUseCase
) : SimpleUseCase<String, String?>(dispatchers.io) {

    override suspend fun run(chatId: String): String? {
        // Only the first emission is used, and on error the method returns before waiting for the
        // user component.
        val chatInfo = getChatInfoUseCase
            .execute(ChatRequests.createExistingChat(chatId))
            .first()
        if (chatInfo.isError) {
            return null
        }
        // Suspends until the user component is available, then reads the hash from the first chat
        // component built for the same chat request.
        return userComponentHolder.awaitUserComponent()
            .chatScopeHolder.chatComponentFlow(ChatRequests.createExistingChat(chatId))
            .flowOn(dispatchers.io)
            .first()
            .inviteHashReader
            .getInviteHash()
            ?.hash()
    }
}
