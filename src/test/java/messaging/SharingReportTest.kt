package messaging

import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.ExistingChatRequest
import com.yandex.messaging.internal.storage.CacheStorage
import com.yandex.messaging.ui.sharing.SharingData
import com.yandex.messaging.ui.sharing.SharingReporter
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import unnamed.MessengerAnalytics
import unnamed.ChatSource
import unnamed.SharingArguments

/**
 * The share screen's reports: the chat shared from is looked up in the cache once and named by its
 * kind; the close reason is back, list or search.
 */
class SharingReportTest {
    private val events = mutableListOf<Pair<String, Map<String, Any?>>>()
    private val analytics = object : MessengerAnalytics {
        override fun reportEvent(event: String, params: Map<String, Any?>) { events += event to params }
        override fun reportError(message: String, error: Throwable) = Unit
    }
    private var lookups = 0
    private val storage = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CacheStorage::class.java)) { _, method, args ->
        if (method.name != "queryChatInfo") throw UnsupportedOperationException(method.name)
        lookups++
        val id = (args[0] as ExistingChatRequest).chatId()
        if (id == "0/0/channel") ChatInfo(1, id, isChannel = true) else null
    } as CacheStorage

    @Test
    fun theSharedFromChatIsNamedByItsKind() {
        val reporter = SharingReporter(
            SharingArguments(SharingData(ChatSource.Timeline, chatId = "0/0/channel", analyticsParams = mapOf("from" to "menu"))),
            analytics, storage,
        )
        reporter.reportScreenOpened()
        reporter.reportClosedByUser(handled = true, searchEmpty = false, itemCount = 2)
        assertEquals("share_screen_opened" to mapOf("from" to "menu", "chat_type" to "channel"), events[0])
        assertEquals(mapOf("from" to "menu", "chat_type" to "channel", "reason" to "search", "items_count" to 2), events[1].second)
        assertEquals(1, lookups)

        // No sharing data: no chat to look up.
        SharingReporter(SharingArguments(ChatSource.Timeline), analytics, storage).reportClosedByUser(false, true, 0)
        assertEquals(mapOf("chat_type" to "undefined", "reason" to "back", "items_count" to 0), events[2].second)
    }
}
