/*
 * Each test builds one chat's graph with MessengerChatComponent.Factory, using real dispatchers
 * and Robolectric's application plus reflection-proxy fakes for the rest. It then checks what the
 * graph's parts give: the timeline reader, the name provider, the timeline controller, the history
 * loader and a presenter over the timeline. GetMessageInfoFlowUseCase is also checked on its own.
 * The fakes match calls by method name and answer only the calls a test relies on. Some fakes
 * throw UnsupportedOperationException for anything else, so an unexpected storage call fails the
 * test.
 */
package messaging

import unnamed.Credentials
import com.yandex.messaging.MessengerEnvironment
import android.database.MatrixCursor
import com.squareup.moshi.Moshi
import com.yandex.messaging.core.db.MessagingDatabase
import unnamed.MessengerConnection
import unnamed.CancellableCall
import com.yandex.messaging.core.net.entities.proto.HistoryResponse
import com.yandex.messaging.core.net.entities.proto.HistoryRequest
import com.yandex.messaging.core.net.entities.proto.ChatHistoryResponse
import com.yandex.messaging.core.net.entities.ChatData
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.authorized.ProfileRemovedDispatcher
import com.yandex.messaging.internal.authorized.UserComponentBinder
import com.yandex.messaging.internal.authorized.chat.MessengerChatComponent
import com.yandex.messaging.internal.storage.CacheStorage
import com.yandex.messaging.internal.storage.ChatStorageNotifier
import java.lang.reflect.Proxy
import com.yandex.messaging.internal.GetMessageInfoFlowUseCase
import com.yandex.messaging.internal.MessageStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.yandex.messaging.data.SdkPreferenceStore
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import unnamed.AvailablePoint
import unnamed.ChatDao
import unnamed.ContactsRepository
import unnamed.ChatCursor
import unnamed.ChatTimelinePresenter
import unnamed.MessagePosition
import unnamed.TimelineOperations
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.entities.MessageData
import com.yandex.messaging.internal.entities.TextMessageData
import java.util.Date
import unnamed.MessageDataWrapper
import unnamed.MessageFactory
import unnamed.ChatRequests
import unnamed.CoroutineDispatchers
import unnamed.ExperimentConfig
import unnamed.IdHolder
import unnamed.LocalMessage
import unnamed.MessageModerationHelper
import unnamed.PersistentChat
import unnamed.ProfileScopeHolder
import unnamed.ScreenRowSizer

/**
 * The chat graph the chat scope builds for a chat reads the chat's stored timeline: a message's
 * author and server ref by its local ref; a message not stored gives none.
 */
@RunWith(RobolectricTestRunner::class)
class ChatGraphTest {
    /**
     * Builds a java.lang.reflect.Proxy, so T must be an interface. Args is null for calls without
     * parameters, so the answer gets an empty array and can index safely. A null answer to a
     * method with a primitive return type makes the proxy throw NullPointerException, so such
     * methods need a real value.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<out Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    /**
     * ChatCursor gets this instance to read the stored message data, such as the JSON text in the
     * rows below.
     */
    private val moshi = Moshi.Builder().build()

    /** The cache holds one message of chat 11, local timestamp 5, at server timestamp 500. */
    private val storage: CacheStorage = fake { method, args ->
        val cursor = MatrixCursor(arrayOf(ChatCursor.COLUMN_CHAT_ID, ChatCursor.COLUMN_TIMESTAMP, ChatCursor.COLUMN_AUTHOR))
        // Only queryMessage is answered; any other storage call fails the test.
        when (method) {
            "queryMessage" -> {
                // A row is added only for internal chat id 11 and timestamp 5. Any other key, such
                // as timestamp 6, leaves the cursor empty.
                if (args[0] == 11L && (args[1] as IdHolder).timestamp == 5L) cursor.addRow(arrayOf<Any?>("c1", 500L, "author-guid"))
                // A fresh MatrixCursor is made on each call, so repeated reads start from its
                // beginning.
                ChatCursor(cursor, moshi)
            }
            else -> throw UnsupportedOperationException(method)
        }
    }

    @Test
    fun theChatsTimelineReaderReadsItsStoredMessages() {
        val dispatchers = CoroutineDispatchers()
        // The arguments are positional. The seventh is the connection that the participants-count
        // test replaces with its own fake, and the third is the cache each test swaps in.
        val factory = MessengerChatComponent.Factory(
            dispatchers, fake<MessagingDatabase> { _, _ -> null }, storage,
            ChatStorageNotifier(dispatchers.logicLooper, fake { _, _ -> null }, fake { _, _ -> null }, fake { _, _ -> null }),
            ExperimentConfig(), fake { _, _ -> null }, fake { _, _ -> null }, fake { _, _ -> null },
            UserComponentBinder(fake { _, _ -> null }, fake { _, _ -> null }),
            ProfileScopeHolder(dispatchers, ProfileRemovedDispatcher()), moshi, fake { _, _ -> null }, ScreenRowSizer(),
            RuntimeEnvironment.getApplication(),
            SdkPreferenceStore(RuntimeEnvironment.getApplication().getSharedPreferences("messenger", 0)),
            ProfileRemovedDispatcher(),
            MessengerEnvironment.PRODUCTION, Credentials(Credentials.Account(null), null, "me", true), fake { _, _ -> null }
        )
        // Internal id 11 must equal the id the storage fake compares args[0] with. Otherwise every
        // lookup finds nothing.
        val chat = PersistentChat(11, "c1", null, false, false, false, false, null, null, null, false, false, false)
        val reader = factory.create(chat, ChatRequests.createExistingChat("c1")).timelineReader

        // The server ref takes chat id "c1" and timestamp 500 from the cursor row found for local
        // timestamp 5.
        assertEquals(ServerMessageRef("c1", 500L), reader.findServerRef(LocalMessageRef.ofTimestamp(5)))
        assertEquals("author-guid", reader.getAuthorGuid(LocalMessageRef.ofTimestamp(5)))
        // Timestamp 6 leaves the cursor empty, so no ref is found.
        assertNull(reader.findServerRef(LocalMessageRef.ofTimestamp(6)))
    }

    /** A private chat is named by its other user: the name is told at once, and again when that user's stored data changes. */
    @Test
    fun aPrivateChatsNameFollowsItsUser() {
        val dispatchers = CoroutineDispatchers()
        // The contacts fake reads this variable on every call, so changing it later changes the
        // next name looked up.
        var shownName = "Ann"
        val contacts = fake<ContactsRepository> { method, _ -> if (method == "findShownName") shownName else null }
        // The DAO fake gives the same stored chat name every time, so only the contacts lookup
        // varies between the two names told.
        val chatDao = fake<ChatDao> { method, _ -> if (method == "getChatName") "" else null }
        // The database fake routes only these two getters to the fakes above.
        val database = fake<MessagingDatabase> { method, _ ->
            when (method) {
                "getChatDao" -> chatDao
                "getContactsRepository" -> contacts
                else -> null
            }
        }
        // Kept in a variable because the test emits guid changes on it later.
        val notifier = ChatStorageNotifier(dispatchers.logicLooper, fake { _, _ -> null }, fake { _, _ -> null }, fake { _, _ -> null })
        val factory = MessengerChatComponent.Factory(
            dispatchers, database, storage, notifier,
            ExperimentConfig(), fake { _, _ -> null }, fake { _, _ -> null }, fake { _, _ -> null },
            UserComponentBinder(fake { _, _ -> null }, fake { _, _ -> null }),
            ProfileScopeHolder(dispatchers, ProfileRemovedDispatcher()), moshi, fake { _, _ -> null }, ScreenRowSizer(),
            RuntimeEnvironment.getApplication(),
            SdkPreferenceStore(RuntimeEnvironment.getApplication().getSharedPreferences("messenger", 0)),
            ProfileRemovedDispatcher(),
            MessengerEnvironment.PRODUCTION, Credentials(Credentials.Account(null), null, "me", true), fake { _, _ -> null }
        )
        // "u2" is the guid whose change the test later emits to trigger a new name.
        val chat = PersistentChat(12, "me_u2", "u2", true, false, false, false, null, null, null, false, false, false)
        val names = factory.create(chat, ChatRequests.createExistingChat("me_u2")).chatNameProvider()

        val told = mutableListOf<String>()
        runBlocking {
            // UNDISPATCHED runs the collector up to its first suspension before launch returns, so
            // the first name is already in the list when it is checked. A default start would only
            // queue it on runBlocking's loop.
            val job = launch(start = CoroutineStart.UNDISPATCHED) {
                // take(2) ends the collection after the second name, which lets the job complete
                // for join.
                names.observeNames(AvailablePoint.haveChanged()).take(2).collect { told += it.name }
            }
            assertEquals(listOf("Ann"), told)
            // The name is changed before the change is posted, so the re-read sees "Ann B.".
            shownName = "Ann B."
            // A change for another guid must tell nothing. If it did, take(2) would stop on a
            // repeated "Ann" and the last assertion would fail.
            dispatchers.logicHandler.post { notifier.emitGuidChanged("someone else") }
            dispatchers.logicHandler.post { notifier.emitGuidChanged("u2") }
            // Bounds the wait, so a missing second name fails after 5 s instead of hanging.
            withTimeout(5_000) { job.join() }
        }
        assertEquals(listOf("Ann", "Ann B."), told)
    }

    /**
     * A chat list row's last message: the chat graph's timeline tells the newest stored message (a
     * range boundary row is no message), and its info gives the author and the text.
     */
    @Test
    fun theChatsLastMessageReadsAsItsRowsInfo() {
        val dispatchers = CoroutineDispatchers()
        // Only getCursorUpTo for chat 11 is answered.
        val rows = fake<CacheStorage> { method, args ->
            if (method != "getCursorUpTo" || args[0] != 11L) throw UnsupportedOperationException(method)
            val cursor = MatrixCursor(ChatCursor.COLUMNS)
            // This boundary row, flagged FLAG_BOUNDARY and with no message id or author, comes
            // first. The controller must not tell it as a message.
            cursor.addRow(arrayOf<Any?>(2L, "c1", 700L, 600L, 0L, null, null, null, ChatCursor.FLAG_BOUNDARY, null, null, 0.0))
            // The only real message: id m1 by u2, with the text as JSON.
            cursor.addRow(arrayOf<Any?>(1L, "c1", 600L, 0L, 0L, null, "m1", "u2", 0L, "{\"text\":\"hello\"}", 0, 1000.0))
            ChatCursor(cursor, moshi)
        }
        val factory = MessengerChatComponent.Factory(
            dispatchers, fake<MessagingDatabase> { _, _ -> null }, rows,
            ChatStorageNotifier(dispatchers.logicLooper, fake { _, _ -> null }, fake { _, _ -> null }, fake { _, _ -> null }),
            ExperimentConfig(), fake { _, _ -> null }, fake { _, _ -> null }, fake { _, _ -> null },
            UserComponentBinder(fake { _, _ -> null }, fake { _, _ -> null }),
            ProfileScopeHolder(dispatchers, ProfileRemovedDispatcher()), moshi, fake { _, _ -> null }, ScreenRowSizer(),
            RuntimeEnvironment.getApplication(),
            SdkPreferenceStore(RuntimeEnvironment.getApplication().getSharedPreferences("messenger", 0)),
            ProfileRemovedDispatcher(),
            MessengerEnvironment.PRODUCTION, Credentials(Credentials.Account(null), null, "me", true), fake { _, _ -> null }
        )
        val chat = PersistentChat(11, "c1", null, false, false, false, false, null, null, null, false, false, false)
        val told = mutableListOf<LocalMessage>()
        // The subscription is closed right away, so only messages told during subscribe count.
        // single() then fails unless exactly one was told.
        factory.create(chat, ChatRequests.createExistingChat("c1")).timelineController.subscribe { told += it }.close()

        val info = GetMessageInfoFlowUseCase(
            RuntimeEnvironment.getApplication(), MessageModerationHelper(), fake { _, _ -> null }, fake { _, _ -> null },
            ExperimentConfig(), dispatchers
        )
        val result = runBlocking {
            // first() takes the first info the flow emits and ends the collection.
            info.execute(GetMessageInfoFlowUseCase.InfoParams(ChatRequests.createExistingChat("c1"), told.single())).first()
        }
        assertEquals("u2", result.authorId)
        assertEquals("hello", result.plainText)
        assertEquals(MessageStatus.OTHER, result.status)
    }

    /** The user's own message that failed to send shows the error status; a deleted one shows none. */
    @Test
    fun anOwnFailedOrDeletedMessageIsNeitherReadNorSent() {
        val info = GetMessageInfoFlowUseCase(
            RuntimeEnvironment.getApplication(), MessageModerationHelper(), fake { _, _ -> null }, fake { _, _ -> null },
            ExperimentConfig(), CoroutineDispatchers()
        )
        fun statusOf(failed: Boolean, deleted: Boolean): MessageStatus {
            // The else answer is false because several of the wrapper's methods return boolean,
            // and a null answer would throw there.
            val wrapper = fake<MessageDataWrapper<MessageData>> { method, _ ->
                when (method) {
                    "isFailed" -> failed
                    "isDeleted" -> deleted
                    "getData" -> TextMessageData("hi")
                    "getDate" -> Date(1000)
                    "getSenderId" -> "me"
                    else -> false
                }
            }
            val message = object : LocalMessage {
                // Hands the fake wrapper to whatever factory visits this message, as a stored row
                // would.
                override fun <T> accept(factory: MessageFactory<T>): T = factory.addMessage(wrapper, true)
            }
            return runBlocking {
                info.execute(GetMessageInfoFlowUseCase.InfoParams(ChatRequests.createExistingChat("c1"), message)).first()
            }.status
        }
        // Sender "me", failed and not deleted gives DETAINED.
        assertEquals(MessageStatus.DETAINED, statusOf(failed = true, deleted = false))
        // The same sender, deleted and not failed, gives OTHER.
        assertEquals(MessageStatus.OTHER, statusOf(failed = false, deleted = true))
    }

    /**
     * While a namespaced chat's participants count is observed, its graph asks the server for the
     * chat's history; the count the reply gives is stored; the request ends with the last subscription.
     */
    @Test
    fun theParticipantsCountIsRequestedWhileObservedAndStored() {
        val dispatchers = CoroutineDispatchers()
        // Collects each call passed to makeCall, so the test can build the request and feed the
        // reply by hand.
        val calls = mutableListOf<MessengerConnection.Call<*, *>>()
        var cancelled = 0
        val socket = fake<MessengerConnection> { method, args ->
            if (method == "makeCall") calls += args[0] as MessengerConnection.Call<*, *>
            // Every connection method returns a cancellable call whose lambda counts
            // cancellations.
            CancellableCall { cancelled++ }
        }
        val stored = mutableListOf<List<Any?>>()
        // Records the arguments of each updateParticipantsCount call. The trailing null is the
        // lambda's answer for every method.
        val updater = fake<CacheStorage.Updater> { method, args -> if (method == "updateParticipantsCount") stored += args.toList(); null }
        val cache = fake<CacheStorage> { method, _ -> if (method == "beginUpdate") updater else null }
        val factory = MessengerChatComponent.Factory(
            dispatchers, fake<MessagingDatabase> { _, _ -> null }, cache,
            ChatStorageNotifier(dispatchers.logicLooper, fake { _, _ -> null }, fake { _, _ -> null }, fake { _, _ -> null }),
            ExperimentConfig(), fake { _, _ -> null }, socket, fake { _, _ -> null },
            UserComponentBinder(fake { _, _ -> null }, fake { _, _ -> null }),
            ProfileScopeHolder(dispatchers, ProfileRemovedDispatcher()), moshi, fake { _, _ -> null }, ScreenRowSizer(),
            RuntimeEnvironment.getApplication(),
            SdkPreferenceStore(RuntimeEnvironment.getApplication().getSharedPreferences("messenger", 0)),
            ProfileRemovedDispatcher(),
            MessengerEnvironment.PRODUCTION, Credentials(Credentials.Account(null), null, "me", true), fake { _, _ -> null }
        )
        val chat = PersistentChat(13, "0/5/group", null, false, false, false, false, null, null, null, false, false, false)
        // Opening the subscription is what starts the request.
        val subscription = factory.create(chat, ChatRequests.createExistingChat("0/5/group")).chatHistoryLoader().openSubscription()

        @Suppress("UNCHECKED_CAST")
        val call = calls.single() as MessengerConnection.Call<HistoryRequest, HistoryResponse>
        val request = call.createRequest(0, 0)
        assertEquals("0/5/group", request.chatId)
        // Only one message is asked for, because the count comes from the chat info in the reply.
        assertEquals(1L, request.limit)
        call.handleResponse(HistoryResponse().apply {
            chats = arrayOf(ChatHistoryResponse().apply { chatId = "0/5/group"; chatInfo = ChatData(chatId = "0/5/group", participantsCount = 42L) })
        })
        // One update was stored: internal id 13 with the count 42 from the reply.
        assertEquals(listOf(listOf<Any?>(13L, 42L)), stored)

        subscription.close()
        // Closing the only subscription cancels the call exactly once.
        assertEquals(1, cancelled)
    }

    /**
     * An opened chat's timeline: the presenter over the chat graph's timeline hands the stored rows (newest first)
     * and, for the first unseen message, the row of the oldest unread one.
     */
    @Test
    fun anOpenedChatsTimelineHandsItsStoredRows() {
        val dispatchers = CoroutineDispatchers()
        val rows = fake<CacheStorage> { method, args ->
            when (method) {
                "getCursorUpTo" -> MatrixCursor(ChatCursor.COLUMNS).run {
                    addRow(arrayOf<Any?>(2L, "c1", 700L, 0L, 0L, null, "m2", "u2", 0L, "{\"text\":\"how are you\"}", 0, 1001.0))
                    addRow(arrayOf<Any?>(1L, "c1", 600L, 0L, 0L, null, "m1", "u2", 0L, "{\"text\":\"hello\"}", 0, 1000.0))
                    ChatCursor(this, moshi)
                }
                "getChatInfoByInternalId" -> ChatInfo(internalId = args[0] as Long, chatId = "c1", unreadCount = 2)
                else -> throw UnsupportedOperationException(method)
            }
        }
        val factory = MessengerChatComponent.Factory(
            dispatchers, fake<MessagingDatabase> { _, _ -> null }, rows,
            ChatStorageNotifier(dispatchers.logicLooper, fake { _, _ -> null }, fake { _, _ -> null }, fake { _, _ -> null }),
            ExperimentConfig(), fake { _, _ -> null }, fake { _, _ -> null }, fake { _, _ -> null },
            UserComponentBinder(fake { _, _ -> null }, fake { _, _ -> null }),
            ProfileScopeHolder(dispatchers, ProfileRemovedDispatcher()), moshi, fake { _, _ -> null }, ScreenRowSizer(),
            RuntimeEnvironment.getApplication(),
            SdkPreferenceStore(RuntimeEnvironment.getApplication().getSharedPreferences("messenger", 0)),
            ProfileRemovedDispatcher(),
            MessengerEnvironment.PRODUCTION, Credentials(Credentials.Account(null), null, "me", true), fake { _, _ -> null }
        )
        val chat = PersistentChat(11, "c1", null, false, false, false, false, null, null, null, false, false, false)
        val texts = mutableListOf<String?>()
        var shownAt = -1
        val listener = object : ChatTimelinePresenter.TimelineListener {
            override fun onTimelineUpdated(
                timelineCursor: ChatCursor?, operations: TimelineOperations, position: Int, threadHeaderMessageCursor: ChatCursor?,
            ) {
                // Walks every row. A row without text data adds null, and a null cursor would
                // throw here.
                while (timelineCursor!!.moveToNext()) texts += (timelineCursor.messageData as? TextMessageData)?.text
                shownAt = position
            }
        }
        val timeline = factory.create(chat, ChatRequests.createExistingChat("c1")).timelineController
        // Closed at once, so only the update handed during subscribe is recorded.
        ChatTimelinePresenter(chat, rows, timeline).subscribe(listener, MessagePosition.firstUnseen(), null).close()

        assertEquals(listOf("how are you", "hello"), texts)
        // The rows are newest first at positions 0 and 1, and with two unread the oldest unread,
        // "hello", is at position 1.
        assertEquals(1, shownAt)
    }
}
