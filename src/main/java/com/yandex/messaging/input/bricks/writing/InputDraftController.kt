/*
 * Persists the input's unsent draft in SharedPreferences, keyed by the current chat's id. The id
 * is resolved once, from the first value GetChatInfoUseCase emits, and save, clear and loadDraft
 * all wait on that shared result before touching preferences. createDraft builds an InputDraft
 * from text, flags, quote data and attachments and saves it; loadDraft reads it back and clear
 * deletes it.
 */
package com.yandex.messaging.input.bricks.writing

import android.content.SharedPreferences
import androidx.core.content.edit
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.input.quote.QuoteViewModel
import com.yandex.messaging.internal.GetChatInfoUseCase
import com.yandex.messaging.internal.view.attach.AttachInfo
import com.yandex.messaging.navigation.MessengerFragmentScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import unnamed.InputDraftSerializer

class InputDraftController(
    private val preferences: SharedPreferences,
    private val chatRequest: ChatRequest,
    private val getChatInfoUseCase: GetChatInfoUseCase,
    private val fragmentScope: MessengerFragmentScope,
    private val serializer: InputDraftSerializer
) {

    /**
     * async starts eagerly in the fragment scope, so the lookup is already under way before the
     * first save or load.
     */
    private val chatIdAsync = fragmentScope.async {
        getChatInfoUseCase.execute(chatRequest).first().chatId
    }

    /** Written at once (the chat id known), as the input saves while its screen ends and the scope with it. */
    private fun save(draft: InputDraft): Job = fragmentScope.launch(start = CoroutineStart.UNDISPATCHED) {
        val chatId = chatIdAsync.await()
        preferences.edit(commit = false) {
            // An empty draft removes the key instead of storing an empty serialized value.
            if (draft.isEmpty()) {
                remove(chatId)
            } else {
                putString(chatId, serializer.serialize(draft))
            }
        }
    }

    /**
     * Unlike save, this coroutine is dispatched normally, so the removal may run after the call
     * returns.
     */
    fun clear(): Job = fragmentScope.launch {
        val chatId = chatIdAsync.await()
        preferences.edit(commit = false) {
            remove(chatId)
        }
    }

    /**
     * Returns null when nothing is stored for the chat. Suspends until the chat id is known.
     */
    suspend fun loadDraft(): InputDraft? {
        val chatId = chatIdAsync.await()
        val draft = preferences.getString(chatId, null)?.let { serializer.deserialize(it) }

        // Each stored timestamp is copied with its chatId set to the draft's forwardChatId. For
        // example, entries for a forward from chat X all come back with chatId X.
        draft?.forwardMessageTimestamps = draft?.forwardMessageTimestamps?.map {
            it.copy(chatId = draft.forwardChatId)
        }?.toTypedArray()
        return draft
    }

    fun createDraft(
        text: String,
        isStarred: Boolean,
        isSilent: Boolean,
        identifier: QuoteViewModel.QuoteData?,
        attachments: List<AttachInfo>?
    ): Job {
        val draft = InputDraft()
        draft.text = text
        draft.starred = isStarred
        draft.silent = isSilent
        draft.forwardChatId = identifier?.chatId
        // Without quote data the draft has no forward chat, an empty timestamp array and reply set
        // to false.
        draft.forwardMessageTimestamps = identifier?.messageIds?.toTypedArray() ?: emptyArray()
        draft.reply = identifier?.quoteType == QuoteViewModel.QuoteType.REPLY
        draft.attachments = attachments?.toList()
        return save(draft)
    }
}
