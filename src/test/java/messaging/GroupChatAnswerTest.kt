/*
 * Runs GroupChatCallback on the logic dispatcher over a real ChatRefresher and
 * ChatUserErrorNotifier. Proxy fakes record storage and API calls into one ordered list. A
 * listener records refused users and adds "heard" to the same list, so the list shows whether the
 * listener ran before or after the main looper was idled. The tests check the order of store
 * calls, the posted delivery, and which error codes trigger a chat request.
 */
package messaging

import android.os.Looper
import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.core.net.entities.ChatData
import com.yandex.messaging.core.net.entities.chatcreate.AddRemoveUserError
import com.yandex.messaging.core.net.entities.chatcreate.GroupChatData
import com.yandex.messaging.internal.net.AuthorizedApiCalls
import com.yandex.messaging.internal.storage.CacheStorage
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.MessengerAnalytics
import unnamed.ChatDao
import unnamed.ChatRefresher
import unnamed.ChatUserErrorNotifier
import unnamed.CoroutineDispatchers
import unnamed.ErrorReporter
import unnamed.GroupChatCallback
import unnamed.PersistentChat

/**
 * The backend's answer to a change of a group chat's members: the users it refused reach the
 * screens on the main thread, then the chat it sent is stored; a conflict (409) refreshes the chat.
 */
@RunWith(RobolectricTestRunner::class)
class GroupChatAnswerTest {
    /**
     * The notifier and the refresher work on the logic looper and dispatcher from here.
     */
    private val dispatchers = CoroutineDispatchers()
    /**
     * The chat whose id "0/0/group" is what the refresher asks the API for.
     */
    private val chat = PersistentChat(5, "0/0/group", null, false, false, false, false, null, null, null, false, false, false)
    /**
     * Shared by the updater, the API fake and the listener, so order across them is visible.
     */
    private val calls = mutableListOf<String>()

    /**
     * Each call on the proxy is answered by the lambda with the method name and arguments.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args)
        } as T

    /**
     * updateChat is logged with its chat id and every other call by name. Each call returns null.
     */
    private val updater = fake<CacheStorage.Updater> { name, args ->
        calls += if (name == "updateChat") "updateChat:" + (args!![0] as ChatData).chatId else name
        null
    }
    /**
     * Only beginUpdate is allowed; any other storage call throws.
     */
    private val storage = fake<CacheStorage> { name, _ ->
        if (name == "beginUpdate") updater else throw UnsupportedOperationException(name)
    }
    /**
     * getChat is logged with its second argument, the chat id.
     */
    private val apiCalls = fake<AuthorizedApiCalls> { name, args ->
        calls += if (name == "getChat") "getChat:" + args!![1] else name
        null
    }
    /**
     * The DAO throws on any use, so the paths under test must not touch it.
     */
    private val database = fake<MessagingDatabase> { name, _ ->
        if (name == "getChatDao") fake<ChatDao> { n, _ -> throw UnsupportedOperationException(n) } else throw UnsupportedOperationException(name)
    }
    private val analytics = object : MessengerAnalytics {
        override fun reportEvent(event: String, params: Map<String, Any?>) = Unit
        override fun reportError(message: String, error: Throwable) = Unit
    }
    private val refresher = ChatRefresher(dispatchers, storage, apiCalls, chat, ErrorReporter(analytics), database)
    private val notifier = ChatUserErrorNotifier { dispatchers.logicLooper }
    private val callback = GroupChatCallback(refresher, notifier)

    private val refused = mutableListOf<String>()

    /**
     * The listener records the refused guids and then "heard".
     */
    init {
        notifier.addListener(object : ChatUserErrorNotifier.ChatUserListener {
            override fun onUsersUpdated() = Unit
            override fun onUsersNotAdded(notAddedUsers: Array<AddRemoveUserError>) {
                refused += notAddedUsers.map { it.guid }
                calls += "heard"
            }
        })
    }

    @Test
    fun refusedUsersAreHeardOnTheMainThreadAndTheChatIsStored() = runBlocking {
        val answer = GroupChatData(ChatData(chatId = "0/0/group"), arrayOf(AddRemoveUserError("u2")))
        // Run on the logic dispatcher.
        withContext(dispatchers.logic) { callback.onSuccess(answer) }
        // No "heard" yet, so the listener has not run while the chat was stored.
        assertEquals(listOf("updateChat:0/0/group", "flushUpdates", "close"), calls)
        // Idling the main looper runs the posted listener call.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("u2"), refused)

        // No refused users: nothing is told, the chat is stored.
        calls.clear()
        // A null refused list.
        withContext(dispatchers.logic) { callback.onSuccess(GroupChatData(ChatData(chatId = "0/0/group"), null)) }
        shadowOf(Looper.getMainLooper()).idle()
        // No "heard" after idling, so the listener was not told.
        assertEquals(listOf("updateChat:0/0/group", "flushUpdates", "close"), calls)
    }

    @Test
    fun aConflictRefreshesTheChatAndOtherErrorsAreLeftToTheCaller() = runBlocking {
        // 409 is handled: the call returns true and the chat is requested again by id.
        assertTrue(withContext(dispatchers.logic) { callback.handleError(409) })
        assertEquals(listOf("getChat:0/0/group"), calls)
        calls.clear()
        // 403 is not handled: the call returns false and nothing is called.
        assertFalse(withContext(dispatchers.logic) { callback.handleError(403) })
        assertEquals(emptyList<String>(), calls)
    }
}
