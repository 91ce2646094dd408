/*
 * Loads pages of media messages for one chat from the server, caches them locally and turns them
 * into items by reading the stored rows back through a cursor. Each load launches a coroutine on
 * the IO scope. That coroutine fetches around a pivot timestamp in one direction, keeps only this
 * chat's messages, stores them and maps the cursor rows into items. A fetched page that maps to no
 * items leads to another fetch just past it. Chat info is looked up lazily on first use inside a
 * load, and close cancels loads still in progress.
 */
package com.yandex.messaging.paging.chat

import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.core.net.NetworkException
import com.yandex.messaging.core.net.entities.GetMediaMessagesParams
import com.yandex.messaging.core.net.entities.MediaMessageListData
import com.yandex.messaging.core.net.entities.RequestMessageType
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.authorized.UserComponentBinder
import com.yandex.messaging.internal.entities.Message
import com.yandex.messaging.internal.net.getMediaMessagesWithInfiniteRetries
import com.yandex.messaging.internal.storage.CacheStorage
import com.yandex.messaging.internal.suspend.extensions.userComponentFlow
import com.yandex.messaging.paging.ItemDataSource
import unnamed.Asserts
import unnamed.ChatCursor
import unnamed.CoroutineDispatchers
import unnamed.Keyed
import unnamed.MessageBuilder
import unnamed.PersistentChat
import unnamed.ThreadAsserts
import unnamed.BaseMediaMapper
import com.yandex.quark.utils.Result as Result2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class MediaDataSource<Item : Keyed>(
    private val chatId: String,
    private val query: String?,
    private val db: MessagingDatabase,
    private val storage: CacheStorage,
    private val userScopeBridge: UserComponentBinder,
    private val dispatchers: CoroutineDispatchers,
    private val messageTypes: Array<RequestMessageType>,
    private val dataReader: BaseMediaMapper<Item>,
    private val messageBuilder: MessageBuilder
) : ItemDataSource<Long, Item> {

    /**
     * Every load runs here on the IO dispatcher, which keeps the lazy database lookups and the
     * not-on-UI-thread asserts off the main thread.
     */
    private val scope = CoroutineScope(dispatchers.io())

    private val chatComponent by lazy {
        // requireNotNull throws if the chat has no internal id in the database. The first access
        // happens inside a load coroutine.
        db.chatDao.getChatInfoByInternalId(requireNotNull(db.chatDao.getChatInternalId(chatId)))
    }

    private val chatKey: String by lazy {
        storage.toStorageKey(chatComponent.chatId)
    }

    private suspend fun fetch(pivotId: Long, prev: Int, next: Int): MediaMessageListData {
        val params = GetMediaMessagesParams(
            chatId,
            chatKey,
            pivotId,
            prev,
            next,
            messageTypes,
            query
        )
        // Suspends until the first user component arrives, and the !! throws if it has no
        // authorized API calls. Failures are rethrown as NetworkException, which loadRange reports
        // through onError.
        val calls = userScopeBridge.userComponentFlow().first().authorizedApiCalls!!
        return when (val result = calls.getMediaMessagesWithInfiniteRetries(params)) {
            is Result2.Failure -> throw NetworkException(result.error.code)
            is Result2.Success -> result.obj
        }
    }

    /**
     * The ids are message timestamps. They are used both as cursor query ids and as pivots for
     * later fetches.
     */
    private fun getMessageIds(messages: List<Message>) = messages.map { it.timestamp }

    private suspend fun getItems(
        pivot: Long, prev: Int, next: Int
    ): ItemDataSource.Page<Item> {
        // Exactly one of prev and next must be positive, and each loader passes 0 for the other.
        if (!Asserts.isDisabled() && !((prev > 0) xor (next > 0))) {
            Asserts.fail("Can download only in one direction.")
        }
        if (chatComponent.isDeleted) {
            return ItemDataSource.Page.empty()
        }

        val data = fetch(pivot, prev, next)

        // Messages whose chatId differs from this source's chat are dropped before anything is
        // stored.
        val messages = messageBuilder.build(data.messages.toTypedArray())
            ?.toList()
            ?.filter { it.chatId == chatId }

        if (messages.isNullOrEmpty() || !dataReader.isValid(data)) {
            return ItemDataSource.Page.empty()
        }

        storeMessages(messages)
        // The cursor is closed by use once the mapper has read it.
        val items = getMessageCursor(getMessageIds(messages)).use { dataReader.map(it, data) }

        if (items.isNotEmpty()) {
            return ItemDataSource.Page(
                items,
                data.info.hasNext,
                data.info.hasPrev
            )
        }

        // Nothing readable in this page: continue past it in the requested direction
        val nextPivotId = when {
            // Worked case: with prev > 0 and fetched timestamps 500..900, the next pivot is 499,
            // or 901 when loading forward. Recursion stops once a page yields items or the server
            // reports no more messages in that direction.
            prev > 0 && data.info.hasPrev -> getMessageIds(messages).minOrNull()?.minus(1)
            next > 0 && data.info.hasNext -> getMessageIds(messages).maxOrNull()?.plus(1)
            else -> null
        }

        return nextPivotId?.let { getItems(it, prev, next) }
            ?: ItemDataSource.Page.empty()
    }

    private fun getMessageCursor(ids: List<Long>): ChatCursor {
        ThreadAsserts.assertNotOnUiThread()
        return storage.queryCursor(chatComponent.internalId, ids, true)
    }

    private fun storeMessages(messages: List<Message>) {
        ThreadAsserts.assertNotOnUiThread()
        PersistentChat.fromInfo(chatComponent).let { persistentChat ->
            storage.createMessageCacheUpdater().use { updater ->
                messages.forEach { message ->
                    updater.storeMessage(persistentChat, message, true)
                }
                // Pending writes are flushed before use closes the updater.
                updater.flushUpdates()
            }
        }
    }

    override fun close() {
        scope.coroutineContext.cancel()
    }

    override fun getKey(item: Item) = item.key

    override fun loadInitial(callback: ItemDataSource.Callback<Item>) {
        // A Long.MAX_VALUE pivot with prev = 12 asks for the 12 newest messages.
        loadRange(Long.MAX_VALUE, 12, 0, callback)
    }

    override fun loadBefore(key: Long, loadSize: Int, callback: ItemDataSource.Callback<Item>) {
        // Shifting the key by one keeps the boundary item out of the new page. loadAfter does the
        // same with +1.
        loadRange(key - 1, loadSize, 0, callback)
    }

    override fun loadAfter(key: Long, loadSize: Int, callback: ItemDataSource.Callback<Item>) {
        loadRange(key + 1, 0, loadSize, callback)
    }

    private fun loadRange(pivot: Long, prev: Int, next: Int, callback: ItemDataSource.Callback<Item>) {
        scope.launch {
            try {
                val result = getItems(pivot, prev, next)
                callback.onResult(result)
            } catch (exc: NetworkException) {
                callback.onError(exc.error)
            }
        }
    }
}
