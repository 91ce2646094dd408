/*
 * Fetches a chat's settings from the server by chat id on the io dispatcher, returning null when
 * the request fails. It first waits for the user component, then builds the request from the chat
 * id and the invite hash looked up for that chat.
 */
package com.yandex.messaging.internal.chat.info.settings.domain

import com.yandex.messaging.core.net.entities.ChatSettingsParams
import com.yandex.messaging.core.net.entities.GetChatSettingsParams
import com.yandex.messaging.domain.SimpleUseCase
import com.yandex.messaging.internal.authorized.UserComponentHolder
import com.yandex.messaging.internal.authorized.awaitUserComponent
import com.yandex.messaging.internal.chat.domain.GetChatInviteHashUseCase
import com.yandex.messaging.internal.net.getChatSettings
import com.yandex.quark.utils.getOrNull
import unnamed.CoroutineDispatchers

class GetChatSettingsUseCase(
    private val dispatchers: CoroutineDispatchers,
    private val userComponentHolder: UserComponentHolder,
    private val getChatInviteHashUseCase: GetChatInviteHashUseCase
) : SimpleUseCase<String, ChatSettingsParams?>(dispatchers.io()) {
    override suspend fun run(chatId: String): ChatSettingsParams? {
        // Suspends until a user component is available, so the authorized API calls used below
        // exist before any request is made.
        val userComponent = userComponentHolder.awaitUserComponent()
        val apiCalls = userComponent.authorizedApiCalls
        val params = GetChatSettingsParams(chatId, getChatInviteHashUseCase(chatId))
        // A failed request yields null instead of throwing
        return apiCalls.getChatSettings(dispatchers.io(), params).getOrNull()
    }
}
