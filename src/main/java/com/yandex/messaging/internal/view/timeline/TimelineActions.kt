/*
 * Forwards user actions on timeline messages to ChatActions2, always adding the chat request this
 * instance was built for. Most methods assert the UI thread and call through at once. Copy and
 * share first look up the chat's translation language in a lifecycle-bound coroutine, then pass
 * along whether one is set. Those actions therefore run later and are dropped if the lifecycle is
 * destroyed first.
 */
package com.yandex.messaging.internal.view.timeline

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.domain.poll.PollMessageVote
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.translator.TranslationLanguageUiController
import kotlinx.coroutines.launch
import unnamed.Assertions
import unnamed.ChatActions2
import unnamed.IdHolder
import unnamed.MessageOperation
import unnamed.StarsOperation
import unnamed.ThreadAsserts

class TimelineActions(
    private val actions: ChatActions2,
    private val chatRequest: ChatRequest,
    private val lifecycle: Lifecycle,
    private val translationLangController: TranslationLanguageUiController
) {

    fun applyLocalMessageAction(ref: LocalMessageRef) {
        ThreadAsserts.assertOnUiThread()
        actions.applyLocalMessageAction(chatRequest, ref)
    }

    fun applyOperation(operation: MessageOperation) {
        ThreadAsserts.assertOnUiThread()
        actions.applyOperation(chatRequest, operation)
    }

    fun updateFields(updateFieldsOperation: StarsOperation) {
        ThreadAsserts.assertOnUiThread()
        actions.updateFields(chatRequest, updateFieldsOperation)
    }

    fun copyMessage(ref: IdHolder) {
        // The coroutine is tied to the lifecycle, so a copy still waiting on the language lookup
        // is cancelled when the lifecycle is destroyed.
        lifecycle.coroutineScope.launch {
            // True when any translation language is set for this chat. Null means no translation
            // is active, so false is passed.
            val hasTranslation = translationLangController.getLanguage(chatRequest) != null
            actions.copyMessage(chatRequest, ref, hasTranslation)
        }
    }

    fun copyMessages(messageRefs: Set<IdHolder>) {
        ThreadAsserts.assertOnUiThread()
        // The UI-thread check runs before launching, and the copy itself happens only after the
        // suspending language lookup returns.
        lifecycle.coroutineScope.launch {
            val hasTranslation = translationLangController.getLanguage(chatRequest) != null
            actions.copyMessages(chatRequest, messageRefs, hasTranslation)
        }
    }

    fun applyServerMessageAction(messageRef: ServerMessageRef?) {
        ThreadAsserts.assertOnUiThread()
        actions.applyServerMessageAction(chatRequest, messageRef)
    }

    fun applyTimestampAction(timestamp: Long) {
        ThreadAsserts.assertOnUiThread()
        actions.applyTimestampAction(chatRequest, timestamp)
    }

    fun applyChatTimestampAction(chatId: String?, timestamp: Long) {
        ThreadAsserts.assertOnUiThread()
        actions.applyChatTimestampAction(chatRequest, chatId, timestamp)
    }

    fun applyUserChoice(messageRef: IdHolder?, userChoice: Boolean) {
        ThreadAsserts.assertOnUiThread()
        // Although the parameter is nullable, a null ref throws NullPointerException here, so
        // callers must pass a non-null ref.
        actions.applyUserChoice(chatRequest, messageRef!!, userChoice)
    }

    fun shareMessage(ref: IdHolder) {
        // A single message goes through the same path as a batch, wrapped in a one-element set.
        shareMessages(setOf(ref))
    }

    fun shareMessages(messageRefs: Set<IdHolder>) {
        ThreadAsserts.assertOnUiThread()
        lifecycle.coroutineScope.launch {
            val hasTranslation = translationLangController.getLanguage(chatRequest) != null
            actions.shareMessages(chatRequest, messageRefs, hasTranslation)
        }
    }

    fun markSeen(seenMarker: IdHolder) {
        ThreadAsserts.assertOnUiThread()
        // The seen marker must carry a positive timestamp. A zero or negative value fails this
        // check before anything is marked.
        Assertions.assertTrue(seenMarker.timestamp > 0L)
        actions.markSeen(chatRequest, seenMarker)
    }

    fun votePoll(vote: PollMessageVote) {
        ThreadAsserts.assertOnUiThread()
        actions.votePoll(chatRequest, vote)
    }
}
