package com.yandex.messaging.internal.authorized.textsuggest

import com.yandex.messaging.core.net.entities.proto.message.BotRequest
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import unnamed.BotRequestSender
import unnamed.SendData
import unnamed.TextSuggestResult

/**
 * One chat's text suggestions. A query goes to the chat's bot as a bot request; the bot answers
 * with a bot request of its own (BotRequestDispatcher hands every one here), whose payload names
 * the query and lists its suggestions. Payload keys are this build's choice: the tree gives none.
 */
class ChatTextSuggestController(private val botRequestSender: BotRequestSender) {

    /** Answers reach only the collectors present; one more than 16 answers behind loses the oldest. */
    private val results = MutableSharedFlow<TextSuggestResult>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    fun suggestResults(): Flow<TextSuggestResult> = results.asSharedFlow()

    fun send(data: SendData) {
        botRequestSender.sendBotPayload(
            mapOf(KEY_TYPE to TYPE_TEXT_SUGGEST, KEY_QUERY_ID to data.queryId, KEY_TEXT to data.text),
            Runnable { }
        )
    }

    /** Bot requests of other kinds, or without a query id, are not this controller's and are ignored. */
    fun onBotRequest(botRequest: BotRequest) {
        val payload = botRequest.payload as? Map<*, *> ?: return
        if (payload[KEY_TYPE] != TYPE_TEXT_SUGGEST) return
        val queryId = payload[KEY_QUERY_ID] as? String ?: return
        val suggestions = (payload[KEY_SUGGESTIONS] as? List<*>).orEmpty()
            .mapNotNull { (it as? Map<*, *>)?.get(KEY_STRING) as? String }
            .map { TextSuggestResult.Suggestion(it) }
        results.tryEmit(TextSuggestResult(queryId, suggestions))
    }

    private companion object {
        const val KEY_TYPE = "type"
        const val TYPE_TEXT_SUGGEST = "text_suggest"
        const val KEY_QUERY_ID = "query_id"
        const val KEY_TEXT = "text"
        const val KEY_SUGGESTIONS = "suggestions"
        const val KEY_STRING = "string"
    }
}
