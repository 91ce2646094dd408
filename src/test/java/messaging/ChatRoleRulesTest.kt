package messaging

import com.yandex.messaging.base.rights.ChatRightsFlag
import com.yandex.messaging.core.net.entities.ChatMember
import com.yandex.messaging.core.net.entities.proto.ChatRole
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import unnamed.ChangeNotifier
import unnamed.ChatDao
import unnamed.ChatRights
import unnamed.ChatRoleUpdater
import unnamed.ChatStorage
import unnamed.InternalChatRole
import java.lang.reflect.Proxy

/**
 * The user's role and rights per chat as the role updater stores them: older versions never
 * replace newer ones, and a group's change reaches its threads (rights derived from the parent's,
 * never its join/leave/write), while a private chat's threads are left alone.
 */
class ChatRoleRulesTest {

    private val roles = mutableMapOf<Long, InternalChatRole>()
    private val changed = mutableListOf<Long>()

    private val storage = object : ChatStorage() {
        override fun findChat(internalChatId: Long) = roles[internalChatId]
        override fun findServerId(internalChatId: Long) = roles[internalChatId]?.serverVersion
        override fun insertChat(role: InternalChatRole) { roles[role.internalChatId] = role }
    }

    private val notifier = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ChangeNotifier::class.java)) { _, method, args ->
        if (method.name == "markChatChanged") changed += args[0] as Long
        null
    } as ChangeNotifier

    /** Chat 1 ("0/0/group") and the private chat 5 each have the threads 2 and 3. */
    private val dao = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ChatDao::class.java)) { _, method, args ->
        when (method.name) {
            "getChatMemberIds" -> if (args[0] == 1L || args[0] == 5L) arrayOf(2L, 3L) else emptyArray<Long>()
            "getChatInternalId" -> if (args[0] == "0/0/group") 1L else null
            else -> throw UnsupportedOperationException(method.name)
        }
    } as ChatDao

    private val updater = ChatRoleUpdater(dao, storage, notifier)

    private fun rights(vararg flags: ChatRightsFlag) = ChatRights.fromNames(flags.map { it.serverName() }.toTypedArray())

    @Test
    fun anOlderVersionNeverReplacesTheStoredRoleAndAnEqualOneOnlyWhenForced() {
        updater.updateMember("0/0/group", ChatMember(arrayOf("read", "write", "no_such_right"), "member", 5))
        val stored = roles.getValue(1)
        assertEquals(ChatRole.MEMBER, stored.role)
        // The unknown right name is skipped.
        assertEquals(rights(ChatRightsFlag.Read, ChatRightsFlag.Write).toValue(), stored.rights)

        updater.updateChatRole("0/0/group", 1, 0, ChatRole.ADMIN, 4, force = true)
        updater.updateChatRole("0/0/group", 1, 0, ChatRole.ADMIN, 5, force = false)
        assertEquals(stored, roles.getValue(1))

        updater.updateChatRole("0/0/group", 1, stored.rights, ChatRole.ADMIN, 5, force = true)
        assertEquals(ChatRole.ADMIN, roles.getValue(1).role)
    }

    @Test
    fun aGroupsRoleChangeReachesItsThreadsWithRightsDerivedFromTheParents() {
        // The user is a member of the group; in its threads, 2 has no role of its own, 3 is a member.
        roles[1] = InternalChatRole(1, 0, ChatRole.MEMBER, rights(ChatRightsFlag.Read).toValue())
        roles[3] = InternalChatRole(3, 7, ChatRole.MEMBER, rights(ChatRightsFlag.Leave).toValue())
        val parentRights = rights(ChatRightsFlag.Read, ChatRightsFlag.Write, ChatRightsFlag.Join, ChatRightsFlag.PinMessage)

        updater.updateChatRole("0/0/group", 1, parentRights.toValue(), ChatRole.ADMIN, 1, force = false)

        val notMember = ChatRights.from(roles.getValue(2).rights)
        assertEquals(ChatRole.NONE, roles.getValue(2).role)
        assertTrue(notMember.has(ChatRightsFlag.Join) && notMember.canWrite() && notMember.has(ChatRightsFlag.PinMessage))
        assertFalse(notMember.canLeave())
        // A member thread follows the parent's new role and may leave, never join.
        val member = ChatRights.from(roles.getValue(3).rights)
        assertEquals(ChatRole.ADMIN, roles.getValue(3).role)
        assertTrue(member.canLeave() && member.canWrite())
        assertFalse(member.canJoin())
        // Derived rows carry version 0, so any server update replaces them.
        assertEquals(0L, roles.getValue(3).serverVersion)
        assertEquals(listOf(1L, 2L, 3L), changed)

        // The parent leaving the group takes its threads out too, with nothing granted back.
        updater.updateChatRole("0/0/group", 1, 0, ChatRole.NONE, 2, force = false)
        assertEquals(ChatRole.NONE, roles.getValue(3).role)
        assertEquals(0, roles.getValue(3).rights)
    }

    @Test
    fun aParentRightBesideWriteAndJoinReachesItsThreads() {
        updater.updateChatRole("0/0/group", 1, rights(ChatRightsFlag.Read, ChatRightsFlag.Write).toValue(), ChatRole.MEMBER, 1, force = false)
        updater.updateChatRole("0/0/group", 1, rights(ChatRightsFlag.Read, ChatRightsFlag.Write, ChatRightsFlag.PinMessage).toValue(), ChatRole.MEMBER, 2, force = false)
        assertTrue(ChatRights.from(roles.getValue(2).rights).has(ChatRightsFlag.PinMessage))
    }

    @Test
    fun aPrivateChatsRoleIsStoredWithoutTouchingItsThreads() {
        updater.updateChatRole("a_b", 5, rights(ChatRightsFlag.Write).toValue(), ChatRole.MEMBER, 1, force = false)
        assertEquals(ChatRole.MEMBER, roles.getValue(5).role)
        assertNull(roles[2])
        assertEquals(listOf(5L), changed)
    }
}
