/*
 * Runs a server search for messages in one chat and writes the hits into the local cache. search
 * builds the request on the IO dispatcher, and makeRequest suspends until SearchResponseCallback
 * resumes it with the response. saveSearchResults then inserts each matching message into the chat
 * timeline in one storage transaction and returns the server timestamps of the inserted messages,
 * in response order.
 */
package com.yandex.messaging.internal.authorized.chat

import com.yandex.messaging.MessagingFlags
import com.yandex.messaging.core.net.entities.Ranking
import com.yandex.messaging.core.net.entities.SearchData
import com.yandex.messaging.core.net.entities.SearchParams
import com.yandex.messaging.internal.net.AuthorizedApiCalls
import com.yandex.messaging.internal.storage.CacheStorage
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import unnamed.ChatTimelineController
import unnamed.CoroutineDispatchers
import unnamed.ExperimentConfig
import unnamed.MessageBuilder
import unnamed.MessengerRtmReporter
import unnamed.TimelineContext
import unnamed.asSubscription

class MessageSearchController(
    private val apiCalls: AuthorizedApiCalls,
    private val chat: TimelineContext,
    private val chatTimelineController: ChatTimelineController,
    private val storage: CacheStorage,
    private val experimentConfig: ExperimentConfig,
    private val dispatchers: CoroutineDispatchers,
    private val messageBuilder: MessageBuilder,
    private val rtmReporter: MessengerRtmReporter
) {

    private suspend fun makeRequest(
        params: SearchParams
    ): SearchData = withContext(dispatchers.io) {
        // Turns the callback-based getSearch into a suspension: the coroutine continues only when
        // the callback resumes cont.
        suspendCancellableCoroutine { cont ->
            val call = apiCalls.getSearch(SearchResponseCallback(cont, params), params, null)
            val disposable = call?.asSubscription()
            // Cancelling the waiting coroutine closes the call's subscription; if getSearch
            // returned null there is nothing to close.
            cont.invokeOnCancellation {
                // NonCancellable lets the close run although the scope is already cancelled
                launch(NonCancellable) {
                    disposable?.close()
                }
            }
        }
    }

    suspend fun search(query: String): LongArray = withContext(dispatchers.io) {
        // The ranking pairs the flag's key with the string value the experiment config holds for
        // that flag.
        val ranking = MessagingFlags.messengerSearchRanking.let {
            Ranking.create(it.key, experimentConfig.getStringValue(it))
        }
        val params = SearchParams.chatMessages(chat.chatId(), query, chat.persistentChat().currentProfileId, ranking, false)
        val data = makeRequest(params)
        saveSearchResults(data)
    }

    private fun saveSearchResults(response: SearchData): LongArray {
        // A response with no message list yields an empty array and opens no transaction.
        val messages = response.messages?.items ?: return LongArray(0)
        // use closes the transaction when the block ends, even if an insert throws.
        return storage.beginUpdate().use { transaction ->
            val timeline = messages.asSequence()
                .map { it.serverMessage }
                .filter { it.clientMessage.plain != null }
                .map { it to it.clientMessage.plain!! }
                .filter { it.second.chatId == chat.chatId() }
                .map {
                    // Only plain client messages whose chatId equals this chat reach here; three
                    // items where one is not plain and one belongs to another chat insert one
                    // message and return one timestamp.
                    val message = messageBuilder.buildMessage(it.first, it.second)
                    chatTimelineController.insertMessage(transaction, message)
                    it.first.serverMessageInfo.timestamp
                }
                .toList()
            // Pushes the inserts out before the transaction is closed and the timestamps are
            // returned.
            transaction.flushUpdates()
            timeline.toLongArray()
        }
    }

    private inner class SearchResponseCallback(
        private val cont: CancellableContinuation<SearchData>,
        private val params: SearchParams
    ) : AuthorizedApiCalls.ResponseCallback<SearchData> {
        override fun onSuccess(response: SearchData) {
            cont.resume(response)
        }

        /**
         * Reports the failed params and error code, then returns false.
         */
        override fun onError(errorCode: Int): Boolean {
            rtmReporter.reportSearchError(params, errorCode)
            return false
        }
    }
}
