/*
 * Resolves the addressee GUID for a chat request. A request that cannot have an addressee gives
 * null, and a private request supplies the ID directly. Any other request takes addresseeId from
 * the first chat info result.
 */
package com.yandex.messaging.domain.chat

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.PrivateChatRequest
import com.yandex.messaging.internal.GetChatInfoWithErrorUseCase
import com.yandex.quark.utils.getOrNull
import kotlinx.coroutines.flow.firstOrNull
import unnamed.ChatRequestConsumer
import unnamed.canHaveAddressee

class GetChatAddresseeGuidUseCase(
    private val getChatInfoUseCase: GetChatInfoWithErrorUseCase,
) : ChatRequestConsumer<ChatRequest, String?> {

    override suspend fun execute(chatRequest: ChatRequest): String? {
        if (!chatRequest.canHaveAddressee()) return null
        if (chatRequest is PrivateChatRequest) return chatRequest.addresseeId()
        val chatInfoResult = getChatInfoUseCase.execute(chatRequest)
        // Only the first emission is awaited; an empty flow or a failed result gives null.
        val chatInfo = chatInfoResult.firstOrNull()
        return chatInfo?.getOrNull()?.addresseeId
    }
}
