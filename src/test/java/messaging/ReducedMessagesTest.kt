/*
 * Drives a ReducedMessageRefresher built from real loader, scheduler and consumer classes over
 * hand-built collaborators. fake turns a lambda into a reflection proxy of any interface. The
 * socket answers each history call synchronously. Replies flow through the consumer into storage's
 * createMessageCacheUpdater, and from there into the timeline updater's replace, which is
 * recorded. init sets the channel namespaces to {7} and tearDown clears them. The chat ids below
 * use 7 for the channel and 3 for the group, which is how each test picks its case. requests and
 * replaced collect what each test checks.
 */
package messaging

import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.core.net.entities.proto.HistoryRequest
import com.yandex.messaging.core.net.entities.proto.ReducedHistoryResponse
import com.yandex.messaging.internal.authorized.ProfileRemovedDispatcher
import com.yandex.messaging.internal.authorized.chat.refresher.ReducedForwardLoadScheduler
import com.yandex.messaging.internal.authorized.chat.refresher.ReducedMessageConsumer
import com.yandex.messaging.internal.authorized.chat.refresher.ReducedMessageLoadScheduler
import com.yandex.messaging.internal.authorized.chat.refresher.ReducedMessageLoader
import com.yandex.messaging.internal.authorized.chat.refresher.ReducedMessageRefresher
import com.yandex.messaging.internal.entities.ChatNamespaces
import com.yandex.messaging.internal.entities.ReducedMessage
import com.yandex.messaging.internal.storage.CacheStorage
import java.lang.reflect.Proxy
import java.util.Collections
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ChangeNotifier
import unnamed.ChatDao
import unnamed.ChatRoleUpdater
import unnamed.ChatStorage
import unnamed.ChatThreadSync
import unnamed.FolderSyncer
import unnamed.FoldersDao
import unnamed.CoroutineDispatchers
import unnamed.ExperimentConfig
import unnamed.IdentityDao
import unnamed.MessageCacheUpdater
import unnamed.PersistentChat
import unnamed.ProfileScopeHolder
import unnamed.ScreenRowSizer
import unnamed.MessengerConnection
import unnamed.TimelineContext
import unnamed.TimelineUpdater

/**
 * A channel's messages asked again in reduced form (their views): timestamps asked close together
 * go out in one history request for their whole range, each message that comes back replaces the
 * stored one; a timestamp already refreshed, and any chat that is not a channel, asks nothing.
 */
@RunWith(RobolectricTestRunner::class)
class ReducedMessagesTest {
    /**
     * One dispatcher set is shared by the loader, the refresher and the profile scope holder.
     */
    private val dispatchers = CoroutineDispatchers()
    /**
     * Both lists are appended to from the refresher's calls, whatever thread those run on; the
     * synchronized wrapper keeps concurrent appends from being lost.
     */
    private val requests = Collections.synchronizedList(mutableListOf<HistoryRequest>())
    private val replaced = Collections.synchronizedList(mutableListOf<String>())

    /**
     * The reified T supplies the interface for the proxy. Each call reaches answer with its method
     * name and arguments, and a call with no arguments gets an empty array instead of null. The
     * answer must fit the method's return type: a null answer for a primitive return throws from
     * the proxy, which is why FolderSyncer's proxy answers 0L.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<out Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    /**
     * getChatDao gives a DAO whose every call throws UnsupportedOperationException. getIdentityDao
     * gives a real IdentityDao with table name "S". Any other DAO getter returns null.
     */
    private val database: MessagingDatabase = fake { method, _ ->
        when (method) {
            "getChatDao" -> fake<ChatDao> { name, _ -> throw UnsupportedOperationException(name) }
            "getIdentityDao" -> object : IdentityDao() { override val tableName = "S" }
            else -> null
        }
    }
    /**
     * Records each replace as "arg0@arg1=timestamp". For example, chat 11 and message 100 give
     * "11@100=100". The 11 is the PersistentChat's first value in refresher().
     */
    private val timelineUpdater: TimelineUpdater = fake { method, args ->
        if (method == "replace") replaced += "${args[0]}@${args[1]}=${(args[2] as ReducedMessage).timestamp}"
        null
    }
    /**
     * lateinit because the two refer to each other: updater() reads storage, and storage's proxy
     * calls updater(). init assigns it, and every createMessageCacheUpdater builds a new updater.
     */
    private lateinit var storage: CacheStorage
    /**
     * A single notifier is shared by the updater, the role updater and the folder syncer; it
     * answers every call with null.
     */
    private val changes: ChangeNotifier = fake { _, _ -> null }
    private fun updater() = MessageCacheUpdater(
        storage, database, fake { _, _ -> null }, ChatThreadSync(database, fake { _, _ -> null }),
        ExperimentConfig(), fake { _, _ -> null }, fake { _, _ -> null }, changes,
        ChatRoleUpdater(fake { _, _ -> null }, object : ChatStorage() {
            // The role updater's storage finds no chat or server id and keeps nothing it is given.
            override fun findChat(internalChatId: Long) = null
            override fun findServerId(internalChatId: Long): Long? = null
            override fun insertChat(role: unnamed.InternalChatRole) = Unit
        }, changes),
        fake { _, _ -> null }, fake { _, _ -> null }, timelineUpdater, fake { _, _ -> null },
        FolderSyncer(fake { _, _ -> 0L }, object : FoldersDao() {
            // The folder DAO returns empty results and ignores every write.
            override fun getChatIds(folderId: String, organizationId: Long, isIncludingFilter: Boolean) = emptyList<String>()
            override fun loadFoldersWithFilters() = emptyMap<unnamed.FolderEntity, List<unnamed.FolderFilterEntity>>()
            override fun loadMainFolders() = emptyList<unnamed.MainFolderEntity>()
            override fun deleteMainFolders(organizationIds: Set<Long>) = Unit
            override fun deleteCustomFolders(keys: Set<unnamed.FolderKey>) = Unit
            override fun insertMainFolders(folders: Set<unnamed.MainFolderEntity>) = Unit
            override fun insertCustomFolders(folders: Set<unnamed.FolderWithFilters>) = Unit
        }, changes),
        fake { _, _ -> null },
    )

    init {
        // Only createMessageCacheUpdater and release are answered; any other storage call throws
        // with the method's name, so a new dependency on storage fails loudly.
        storage = fake { method, _ ->
            when (method) {
                "createMessageCacheUpdater" -> updater()
                "release" -> true
                else -> throw UnsupportedOperationException(method)
            }
        }
        // Namespace 7 counts as a channel for the duration of the test.
        ChatNamespaces.channelNamespaces = setOf(7)
    }

    @After
    fun tearDown() {
        // channelNamespaces is static, so it is reset to keep the channel set out of other tests.
        ChatNamespaces.channelNamespaces = emptySet()
    }

    /** The socket answers each reduced history request with a message at every timestamp asked. */
    private val socket = object : MessengerConnection {
        // The response is handled before makeCall returns, so a reply's replacements are already
        // recorded when the request is.
        override fun makeCall(call: MessengerConnection.Call<*, *>, backoffPolicy: unnamed.BackoffPolicy): unnamed.Cancelable {
            @Suppress("UNCHECKED_CAST")
            val typed = call as MessengerConnection.Call<HistoryRequest, ReducedHistoryResponse>
            val request = typed.createRequest(0, 0)
            requests += request
            typed.handleResponse(ReducedHistoryResponse().apply {
                chats = arrayOf(ReducedHistoryResponse.Chat().apply {
                    chatId = request.chatId!!
                    // The reply holds a message at minTimestamp and one at maxTimestamp - 1, with
                    // duplicates dropped. A range of 100..106 answers 100 and 105, which are
                    // exactly the two timestamps asked for.
                    messages = listOf(request.minTimestamp, request.maxTimestamp - 1).distinct()
                        .map { ReducedMessage(it) }.toTypedArray()
                })
            })
            // The Cancelable handed back does nothing when cancelled.
            return fake { _, _ -> null }
        }

        override fun getSocketName(): String? = "socket"
    }

    private fun refresher(chatId: String): ReducedMessageRefresher {
        // 11 is the chat's internal id, and it is the one the replace records carry.
        val chat = PersistentChat(11, chatId, null, false, false, false, false, null, null, null, false, false, false)
        val context = TimelineContext(chat, database, storage, ExperimentConfig())
        val loader = ReducedMessageLoader(context, socket, dispatchers, ScreenRowSizer())
        return ReducedMessageRefresher(
            dispatchers, context, ReducedMessageLoadScheduler(loader), ReducedForwardLoadScheduler(loader),
            ReducedMessageConsumer(context, storage, ProfileScopeHolder(dispatchers, ProfileRemovedDispatcher())),
        )
    }

    @Test
    fun timestampsAskedTogetherGoOutAsOneRangeAndReplaceTheStoredMessages() = runBlocking {
        val refresher = refresher("1/7/channel")
        // Both requests are started before either is awaited, so they are pending together when
        // the first load goes out.
        val first = async { refresher.requestMessage(100) }
        val second = async { refresher.requestMessage(105) }
        first.await(); second.await()

        assertEquals(1, requests.size)
        assertEquals("1/7/channel", requests[0].chatId)
        assertEquals(100L, requests[0].minTimestamp)
        // 106 is the last timestamp asked for (105) plus one, so the request's upper bound is
        // exclusive.
        assertEquals(106L, requests[0].maxTimestamp)
        // dropPayload asks for the reduced form, without message payloads.
        assertEquals(true, requests[0].messageDataFilter!!.dropPayload)
        // Each returned message replaces the stored one, in timestamp order.
        assertEquals(listOf("11@100=100", "11@105=105"), replaced.toList())

        // Already refreshed: nothing is asked again.
        refresher.requestMessage(105)
        // The count stays at 1, because 105 was already refreshed and nothing new is asked.
        assertEquals(1, requests.size)
    }

    @Test
    fun aChatThatIsNotAChannelAsksNothing() = runBlocking {
        // Namespace 3 is not in the channel set, so the request returns without calling the
        // socket.
        refresher("1/3/group").requestMessage(100)
        assertEquals(0, requests.size)
    }
}
