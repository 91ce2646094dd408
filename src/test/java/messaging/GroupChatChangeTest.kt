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
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.Analytics2
import unnamed.ChatRefresher
import unnamed.ChatUserErrorNotifier
import unnamed.CoroutineDispatchers
import unnamed.ErrorReporter
import unnamed.GroupChatCallback
import unnamed.PersistentChat

/**
 * A group chat's member change answered by the backend: the users it was refused for reach the
 * screen's listener on the main thread and the chat is stored; a conflict refreshes the chat.
 */
@RunWith(RobolectricTestRunner::class)
class GroupChatChangeTest {
    private val dispatchers = CoroutineDispatchers()
    private val chat = PersistentChat(3, "g1", null, false, false, false, false, null, null, null, false, false, false)
    private val calls = mutableListOf<Pair<String, Any?>>()

    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args -> answer(m.name, args) } as T

    private val updater = fake<CacheStorage.Updater> { name, args -> calls += name to args?.firstOrNull(); null }
    private val storage = fake<CacheStorage> { name, _ -> if (name == "beginUpdate") updater else throw UnsupportedOperationException(name) }
    private val api = fake<AuthorizedApiCalls> { name, args -> calls += name to args?.get(1); null }
    private val analytics = object : Analytics2 {
        override fun reportEvent(event: String, params: Map<String, Any?>) = Unit
        override fun reportError(message: String, error: Throwable) = Unit
    }
    private val refresher = ChatRefresher(dispatchers, storage, api, chat, ErrorReporter(analytics),
        fake<MessagingDatabase> { name, _ -> if (name == "getChatDao") null else throw UnsupportedOperationException(name) })
    private val notifier = ChatUserErrorNotifier(dagger.Lazy { dispatchers.logicLooper })
    private val callback = GroupChatCallback(refresher, notifier)

    @Test
    fun refusedUsersReachTheListenerAndTheChatIsStored() = runBlocking {
        val refused = mutableListOf<String>()
        notifier.addListener(object : ChatUserErrorNotifier.ChatUserListener {
            override fun onUsersUpdated() = Unit
            override fun onUsersNotAdded(notAddedUsers: Array<AddRemoveUserError>) {
                assertSame(Looper.getMainLooper(), Looper.myLooper())
                notAddedUsers.mapTo(refused) { it.guid }
            }
        })
        val data = ChatData(chatId = "g1")
        withContext(dispatchers.logic) { callback.onSuccess(GroupChatData(data, arrayOf(AddRemoveUserError("u2")))) }
        assertEquals(listOf("updateChat" to data, "flushUpdates" to null, "close" to null), calls)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("u2"), refused)

        // No refused users: nothing is sent to the screen.
        withContext(dispatchers.logic) { callback.onSuccess(GroupChatData(data, null)) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("u2"), refused)
    }

    @Test
    fun aConflictRefreshesTheChatOtherErrorsAreLeftToTheCaller() = runBlocking {
        assertTrue(withContext(dispatchers.logic) { callback.handleError(409) })
        assertEquals(listOf("getChat" to "g1"), calls)
        assertFalse(withContext(dispatchers.logic) { callback.handleError(500) })
        assertEquals(1, calls.size)
    }
}
