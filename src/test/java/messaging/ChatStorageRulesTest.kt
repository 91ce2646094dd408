package messaging

import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.entities.ChatFlags
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.Assertions
import unnamed.ChatEntity2
import unnamed.ChatInfoCache
import unnamed.ChatRequests
import unnamed.CoroutineDispatchers
import unnamed.PersistentChat
import unnamed.toChatModel

/**
 * The chat scope's stored side: a stored chat row becomes a PersistentChat (its invariants, its kind)
 * and the chat info cache answers requests by chat id, invite, addressee or alias.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChatStorageRulesTest {

    @After
    fun assertionsOff() = Assertions.setEnabled(false)

    private fun row(internalId: Long, chatId: String, addressee: String?, flags: Long, parentId: Long? = null, parentTs: Long? = null) =
        ChatEntity2.ChatRow(internalId, chatId, addressee, flags, parentId, parentTs, "profile", isTransient = false)

    @Test
    fun aStoredRowBecomesAPersistentChatOfItsKind() {
        val privateChat = row(7, "guid-a_guid-b", "guid-b", ChatFlags.PRIVATE or ChatFlags.CHAT_WITH_BOT).toChatModel()
        assertTrue(privateChat.isPrivate)
        assertTrue(privateChat.isChatWithBot)
        assertFalse(privateChat.isRegularChat)
        assertEquals("bot", privateChat.storageKey)

        val thread = row(8, "0/5/room/1700000000", null, 0, parentId = 3, parentTs = 1700000000).toChatModel()
        assertEquals("thread", thread.storageKey)
        assertEquals(1700000000L, thread.parentMessageRef!!.parentMessageTimestamp)

        // Without both parent fields a chat has no parent message.
        assertNull(row(9, "0/5/room", null, 0, parentId = 3).toChatModel().parentMessageRef)
        // Chats are the same chat when their internal ids are.
        assertEquals(privateChat, row(7, "other", "x", ChatFlags.PRIVATE).toChatModel())
    }

    @Test
    fun aPrivateChatWithoutAddresseeIsRefusedWhileAssertionsAreOn() {
        Assertions.setEnabled(true)
        try {
            row(10, "guid-a_guid-b", null, ChatFlags.PRIVATE).toChatModel()
            fail("a private chat needs an addressee")
        } catch (expected: AssertionError) {
        }
        try {
            PersistentChat(11, "0/1/bot", null, false, false, false, true, null, null, null, false, false, false)
            fail("a support-bot chat must be a bot chat")
        } catch (expected: AssertionError) {
        }
    }

    @Test
    fun theCacheAnswersByAddresseeUntilTheChatIsInvalidated() {
        val cache = ChatInfoCache(CoroutineDispatchers())
        val info = ChatInfo(5, "guid-a_guid-b", addresseeId = "guid-b")
        val request = ChatRequests.createPrivateChat("guid-b")

        assertNull(cache.getChatInfo(request))
        cache.put(info.chatId, request, info)
        assertSame(info, cache.getChatInfo(request))
        assertSame(info, cache.getChatInfo(ChatRequests.createExistingChat(info.chatId)))
        assertSame(info, cache.getValidChatInfo(info.chatId))

        // An invalidated chat is still found by request, but no longer counts as valid.
        cache.invalidate(info.chatId)
        assertNull(cache.getValidChatInfo(info.chatId))
        assertSame(info, cache.getChatInfo(request))
        // Invalidating an unknown chat changes nothing.
        cache.invalidate("unknown")
        assertNull(cache.getChatInfo(ChatRequests.createPrivateChat("nobody")))
    }
}
