package messaging

import android.os.Handler
import com.yandex.messaging.ChatRequest
import unnamed.ChatRequests
import com.yandex.messaging.domain.privacy.PrivacyObservable
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.authorized.UserComponentHolder
import com.yandex.messaging.internal.storage.CacheStorage
import com.yandex.messaging.internal.storage.ChatStorageNotifier
import com.yandex.messaging.profile.ProfileUnreadCounts
import com.yandex.messaging.sdk.ChatFilterParams
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.ChatFilterEntity
import unnamed.ChatListItem
import unnamed.ChatUnreadMessageCount
import unnamed.CoroutineDispatchers
import unnamed.RestrictionsChangesResolver
import unnamed.UnreadMessageCount

/**
 * The profile's unread counts (ProfileUnreadCounts over the storage): a chat's count is read again
 * when the storage reports a change; the count over all chats sums the list's chats, or those the
 * filter keeps.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ProfileUnreadCountsTest {

    private val dispatchers = CoroutineDispatchers()

    /** Unread messages by chat internal id; chat 7 is "c7", chat 8 is "c8" (namespace filter keeps 7 only). */
    private val unread = mutableMapOf(7L to 3, 8L to 4)

    private val storage = Proxy.newProxyInstance(
        CacheStorage::class.java.classLoader, arrayOf(CacheStorage::class.java)
    ) { _, method, args ->
        when (method.name) {
            "queryChatInfo" -> ChatInfo(7, "c7", unreadCount = unread.getValue(7))
            "countChatMessages" -> 12L
            "getChatInfoByInternalId" -> (args[0] as Long).let { ChatInfo(it, "c$it", unreadCount = unread.getValue(it)) }
            "queryChats" -> arrayOf(ChatListItem(7, "c7", false), ChatListItem(8, "c8", false))
            "queryFilteredChats" -> {
                assertEquals(setOf(5), (args[0] as ChatFilterEntity).namespaces)
                arrayOf(ChatListItem(7, "c7", false))
            }
            "isReady", "getIsReady" -> true
            else -> throw UnsupportedOperationException(method.name)
        }
    } as CacheStorage

    private val notifier = ChatStorageNotifier(
        dispatchers.logicLooper,
        dagger.Lazy<UserComponentHolder> { throw UnsupportedOperationException() },
        dagger.Lazy<RestrictionsChangesResolver> { throw UnsupportedOperationException() },
        dagger.Lazy<PrivacyObservable> { throw UnsupportedOperationException() },
    )

    private val counts = ProfileUnreadCounts(storage, notifier, dispatchers)

    @Test
    fun chatCountIsReadAgainWhenTheStorageChanges() = runBlocking {
        val request = ChatRequests.createExistingChat("c7")
        val seen = mutableListOf<ChatUnreadMessageCount>()
        withTimeout(10_000) {
            val changes = launch {
                // Until the observer is added, a report may pass unheard: the change is reported again.
                while (true) {
                    delay(50)
                    if (seen.isNotEmpty()) unread[7] = 5
                    Handler(dispatchers.logicLooper).post { notifier.notifyObserversComplete() }
                }
            }
            counts.getChatUnreadCount(request).take(2).toList(seen)
            changes.cancel()
        }
        assertEquals(listOf(ChatUnreadMessageCount(request, 3, 12), ChatUnreadMessageCount(request, 5, 12)), seen)
    }

    @Test
    fun allUnreadSumsTheListOrTheFilteredChats() = runBlocking {
        assertEquals(UnreadMessageCount(true, 7), withTimeout(10_000) { counts.getAllUnreadCount(null).first() })
        assertEquals(UnreadMessageCount(true, 3), withTimeout(10_000) { counts.getAllUnreadCount(ChatFilterParams(listOf(5))).first() })
    }
}
