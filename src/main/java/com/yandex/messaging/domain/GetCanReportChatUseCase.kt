package com.yandex.messaging.domain

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.GetChatInfoUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Whether the chat info's report row applies to the chat: as in the chat's own menu (the timeline's
 * menu strategies allow reporting in every chat), any chat the user has can be reported.
 */
class GetCanReportChatUseCase(private val getChatInfoUseCase: GetChatInfoUseCase) {

    fun getCanReportChat(chatRequest: ChatRequest): Flow<Boolean> =
        getChatInfoUseCase.execute(chatRequest).map { true }.distinctUntilChanged()
}
