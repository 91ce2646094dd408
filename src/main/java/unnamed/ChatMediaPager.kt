/*
 * Pages a chat's media messages by timestamp key: it fetches batches from the server and returns
 * the items a subclass's select picks. loadBefore and loadAfter map to older or newer requests
 * according to reversed. Both go through requestMedia, which runs the API call through the user
 * component binder in a main-looper coroutine scope. The response handlers build messages, keep
 * only this chat's, and save them to the cache. They then ask select for the page between the key
 * and the batch boundary, and request again from that boundary when nothing was selectable.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import androidx.annotation.Keep
import com.yandex.messaging.core.net.entities.GetMediaMessagesParams
import com.yandex.messaging.core.net.entities.MediaMessageListData
import com.yandex.messaging.core.net.entities.RequestMessageType
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.authorized.UserComponent
import com.yandex.messaging.internal.authorized.UserComponentBinder
import com.yandex.messaging.internal.entities.Message
import com.yandex.messaging.internal.net.AuthorizedApiCalls
import com.yandex.messaging.internal.storage.CacheStorage
import com.yandex.messaging.paging.ItemDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.android.asCoroutineDispatcher

@Keep
abstract class ChatMediaPager<ViewerItem : Keyed>(
    private val chatId: String,
    protected val storage: CacheStorage,
    private val userScopeBridge: UserComponentBinder,
    private val messageBuilder: MessageBuilder,
    protected val reversed: Boolean
) : ItemDataSource<Long, ViewerItem> {
    /**
     * The scope's dispatcher posts to this main-looper handler, so close can clear both queued
     * messages and the scope's work.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val scope = CoroutineScope(handler.asCoroutineDispatcher())
    /**
     * lazy resolves the chat on first use and keeps the result, null included, for the pager's
     * lifetime.
     */
    private val chatLazy = lazy { findChat() }

    protected val chat: ChatInfo? get() = chatLazy.value

    /**
     * Sent as the last argument of every media request, in both directions.
     */
    protected abstract val mediaSelection: Array<RequestMessageType>
    /**
     * Older pages call it as (boundary - 1, key) and newer pages as (key, boundary + 1), where
     * boundary is a timestamp from the fetched batch.
     */
    protected abstract fun select(chat: ChatInfo, from: Long, to: Long, size: Int): List<ViewerItem>

    override fun getKey(item: ViewerItem): Long = item.key

    /**
     * When reversed, the page past the list's end (loadBefore) holds older messages and the page
     * ahead of its start (loadAfter) newer ones.
     */
    override fun loadBefore(key: Long, loadSize: Int, callback: ItemDataSource.Callback<ViewerItem>) {
        if (reversed) requestOlder(key, loadSize, callback) else requestNewer(key, loadSize, callback)
    }

    override fun loadAfter(key: Long, loadSize: Int, callback: ItemDataSource.Callback<ViewerItem>) {
        if (reversed) requestNewer(key, loadSize, callback) else requestOlder(key, loadSize, callback)
    }

    private fun requestOlder(offset: Long, count: Int, callback: ItemDataSource.Callback<ViewerItem>) {
        val chat = chat
        // A missing or deleted chat ends paging with an empty page, and no request is sent.
        if (chat == null || chat.isDeleted) return callback.onResult(ItemDataSource.Page.empty())
        loadOlder(chat, offset, count, callback)
    }

    private fun requestNewer(offset: Long, count: Int, callback: ItemDataSource.Callback<ViewerItem>) {
        val chat = chat
        if (chat == null || chat.isDeleted) return callback.onResult(ItemDataSource.Page.empty())
        loadNewer(chat, offset, count, callback)
    }

    override fun close() {
        // Clears queued handler work, then cancels the Job that CoroutineScope created for this
        // scope, which stops requests started through executeIn.
        handler.removeCallbacksAndMessages(null)
        scope.coroutineContext[Job]?.cancel()
    }

    private fun findChat(): ChatInfo? = storage.getChatInfo(chatId)

    private fun selectOlder(chat: ChatInfo, from: Long, count: Int, max: Long): List<ViewerItem> {
        return select(chat, max, from, count)
    }

    private fun selectNewer(chat: ChatInfo, from: Long, count: Int, max: Long): List<ViewerItem> {
        return select(chat, from, max, count)
    }

    private fun loadOlder(chat: ChatInfo, from: Long, count: Int, callback: ItemDataSource.Callback<ViewerItem>) {
        // Older requests put count in the fourth argument and zero in the fifth; loadNewer swaps
        // the two.
        val params = GetMediaMessagesParams(chat.chatId, cursor, from, count, 0, mediaSelection)
        requestMedia(params, { handleOlderPage(this@ChatMediaPager, chat, from, count, callback, it) }) { reportOlderError(callback, it) }
    }

    private fun requestMedia(params: GetMediaMessagesParams, onResult: (MediaMessageListData) -> Unit, onError: (Int) -> Unit) {
        // A null call from sendMediaRequest becomes CancellableCall.empty(); the call runs in this
        // pager's scope, so close cancels it.
        userScopeBridge.createCancellable { sendMediaRequest(params, onResult, onError, it) ?: CancellableCall.empty() }.executeIn(scope.coroutineContext)
    }

    private fun sendMediaRequest(
        params: GetMediaMessagesParams,
        onResult: (MediaMessageListData) -> Unit,
        onError: (Int) -> Unit,
        userComponent: UserComponent
    ) = userComponent.authorizedApiCalls.getMediaMessages(MediaResponseCallback(onResult, onError), params)

    private fun loadNewer(chat: ChatInfo, from: Long, count: Int, callback: ItemDataSource.Callback<ViewerItem>) {
        val params = GetMediaMessagesParams(chat.chatId, cursor, from, 0, count, mediaSelection)
        requestMedia(params, { handleNewerPage(this@ChatMediaPager, chat, from, count, callback, it) }) { reportNewerError(callback, it) }
    }

    /**
     * All messages go through one updater and are flushed together; no chat or a null list stores
     * nothing.
     */
    private fun saveMessages(messages: List<Message>?) {
        val chat = chat ?: return
        val persistentChat = PersistentChat.fromInfo(chat)
        if (messages == null) return
        // use closes the updater after the flush, and also when a store or the flush throws.
        storage.createMessageCacheUpdater().use { updater ->
            messages.forEach { updater.storeMessage(persistentChat, it, true) }
            updater.flushUpdates()
        }
    }

    private val cursor: String get() = storage.toStorageKey(chatId)

    private fun reportOlderError(callback: ItemDataSource.Callback<ViewerItem>, code: Int) {
        callback.onError(code)
    }

    private fun reportNewerError(callback: ItemDataSource.Callback<ViewerItem>, code: Int) {
        callback.onError(code)
    }

    /**
     * Adapts the two lambdas to the API callback; onError passes every code on and always returns
     * true.
     */
    private class MediaResponseCallback(
        private val onResult: (MediaMessageListData) -> Unit,
        private val onError: (Int) -> Unit
    ) : AuthorizedApiCalls.ResponseCallback<MediaMessageListData> {
        override fun onSuccess(response: MediaMessageListData) = onResult(response)

        override fun onError(code: Int): Boolean {
            onError.invoke(code)
            return true
        }
    }

    companion object {
        private fun <V : Keyed> handleNewerPage(
            pager: ChatMediaPager<V>,
            chat: ChatInfo,
            from: Long,
            count: Int,
            callback: ItemDataSource.Callback<V>,
            data: MediaMessageListData
        ) {
            // Messages with another chatId are dropped; a null build result stays null, so nothing
            // is saved and the boundary falls back.
            val messages = pager.messageBuilder.build(data.messages.toTypedArray())?.toList()?.filter { it.chatId == chat.chatId }
            // Saving comes before select, so a select that reads the cache already sees this
            // batch.
            pager.saveMessages(messages)
            // With no messages the boundary is Long.MAX_VALUE - 1, so the + 1 below reaches
            // Long.MAX_VALUE without overflow; last timestamp 500 and key 100 give select(chat,
            // 100, 501, count).
            val cursorId = messages?.lastOrNull()?.timestamp ?: (Long.MAX_VALUE - 1)
            val list = pager.selectNewer(chat, from, count, cursorId + 1)
            // The batch held nothing selectable: continue from its boundary
            if (list.isEmpty() && !messages.isNullOrEmpty() && data.info.hasNext) {
                // Requests again from the batch's last timestamp with the same count and callback;
                // this repeats only while each batch is non-empty and hasNext stays true.
                pager.loadNewer(chat, cursorId, count, callback)
            } else {
                // When reversed, the server's hasPrev and hasNext are swapped to match the swap in
                // loadBefore and loadAfter.
                val hasNext = if (pager.reversed) data.info.hasPrev else data.info.hasNext
                val hasPrev = if (pager.reversed) data.info.hasNext else data.info.hasPrev
                callback.onResult(ItemDataSource.Page(list, hasPrev, hasNext))
            }
        }

        private fun <V : Keyed> handleOlderPage(
            pager: ChatMediaPager<V>,
            chat: ChatInfo,
            from: Long,
            count: Int,
            callback: ItemDataSource.Callback<V>,
            data: MediaMessageListData
        ) {
            val messages = pager.messageBuilder.build(data.messages.toTypedArray())?.toList()?.filter { it.chatId == chat.chatId }
            pager.saveMessages(messages)
            // With no messages the boundary is 0, so the bound passed is -1; first timestamp 300
            // and key 900 give select(chat, 299, 900, count).
            val cursorId = messages?.firstOrNull()?.timestamp ?: 0L
            val list = pager.selectOlder(chat, from, count, cursorId - 1)
            // The batch held nothing selectable: continue from its boundary
            if (list.isEmpty() && !messages.isNullOrEmpty() && data.info.hasPrev) {
                // Requests again from the batch's first timestamp, only while the batch is
                // non-empty and hasPrev is true.
                pager.loadOlder(chat, cursorId, count, callback)
            } else {
                val hasNext = if (pager.reversed) data.info.hasPrev else data.info.hasNext
                val hasPrev = if (pager.reversed) data.info.hasNext else data.info.hasPrev
                callback.onResult(ItemDataSource.Page(list, hasPrev, hasNext))
            }
        }
    }
}
