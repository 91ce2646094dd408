/*
 * Each test asks one shared ChatFilterMatcher for the names of the filters a chat matches. The
 * first test checks three chats against four filters. The second checks that a kind the matcher
 * cannot handle matches nothing, and throws an AssertionError only after Assertions is switched
 * on.
 */
package messaging

import com.yandex.messaging.internal.ChatInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import unnamed.Assertions
import unnamed.ChatFilterEntity
import unnamed.ChatFilterMatcher
import unnamed.ChatNamespaceFilter
import unnamed.ChatType
import unnamed.ChatTypeFilter

/** Which chats a chat-list filter (folder) shows: by namespace and by kind, as ChatFilterMatcher decides. */
class ChatFilterRulesTest {
    private val matcher = ChatFilterMatcher(ChatNamespaceFilter(), ChatTypeFilter())

    /**
     * The id carries namespace 5, so "Work" takes this chat, while the channel's 7 keeps it out.
     */
    private val unreadGroup = ChatInfo(1, "0/5/team-room", unreadCount = 3)
    private val mutedChannel = ChatInfo(2, "0/7/news", isChannel = true, isMuted = true)
    private val readPrivate = ChatInfo(3, "user-a_user-b")

    /**
     * "All" sets neither namespaces nor types, so it matches every chat here. "Everyday" lists two
     * kinds, and the read private chat must be both of them to match.
     */
    private val filters = listOf(
        ChatFilterEntity("All"),
        ChatFilterEntity("Unread", types = setOf(ChatType.Unread)),
        ChatFilterEntity("Work", namespaces = setOf(5)),
        ChatFilterEntity("Everyday", types = setOf(ChatType.Regular, ChatType.Read)),
    )

    /**
     * Assertions is switched on through a static call in the second test, so it is switched back
     * off after each test.
     */
    @After
    fun assertionsOff() = Assertions.setEnabled(false)

    @Test
    fun aChatShowsInTheFiltersItMatchesOnNamespaceAndEveryKind() {
        assertEquals(setOf("All", "Unread", "Work"), matcher.getMatchingFilterNames(unreadGroup, filters))
        // Muted channels are not regular; a private chat has no namespace, so "Work" leaves it out.
        assertEquals(setOf("All"), matcher.getMatchingFilterNames(mutedChannel, filters))
        assertEquals(setOf("All", "Everyday"), matcher.getMatchingFilterNames(readPrivate, filters))
    }

    @Test
    fun aKindThisVersionDoesNotKnowMatchesNothingAndFailsOnlyDebugChecks() {
        val future = listOf(ChatFilterEntity("Future", types = setOf(ChatType.Unsupported("archived"))))
        // With assertions off, the unsupported kind simply matches nothing.
        assertTrue(matcher.getMatchingFilterNames(unreadGroup, future).isEmpty())

        Assertions.setEnabled(true)
        // The same call now throws, and runCatching keeps the error so its type can be checked.
        val failed = runCatching { matcher.getMatchingFilterNames(unreadGroup, future) }.exceptionOrNull()
        assertTrue(failed is AssertionError)
        // With assertions on, a known kind still returns normally: the read private chat is not
        // Unread, so the answer is false.
        assertFalse(ChatTypeFilter().matchesAnyChatType(readPrivate, setOf(ChatType.Unread)))
    }
}
