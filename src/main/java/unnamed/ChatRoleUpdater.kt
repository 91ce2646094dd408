/*
 * Persists a role, a rights value and a server version for each chat, and recomputes the stored
 * role and rights of the chat's threads when that record changes. Every public entry point reduces
 * its input to updateChatRole. That method drops stale versions, writes through ChatStorage, marks
 * the chat changed and then calls propagateRoleChange. Thread rights come from the parent's rights
 * through computeThreadRights, and each write is reported to ChangeNotifier.
 */
package unnamed

import com.yandex.messaging.base.rights.ChatRightsFlag
import com.yandex.messaging.core.net.entities.ChatData
import com.yandex.messaging.core.net.entities.ChatMember
import com.yandex.messaging.core.net.entities.proto.ChatHistoryResponse
import com.yandex.messaging.core.net.entities.proto.ChatRole
import com.yandex.messaging.internal.PersonalChats

class ChatRoleUpdater(
    private val chatsDao: ChatDao,
    private val chatRoleDao: ChatStorage,
    private val changes: ChangeNotifier
) {
    /**
     * Reads the parent's stored record. A missing record counts as rights 0 and role 3, and the
     * thread itself is always passed as role 3.
     */
    private fun computeParentRights(parentInternalId: Long): ChatRights {
        val parentRole = chatRoleDao.findChat(parentInternalId)

        return computeThreadRights(
            ChatRights.from(parentRole?.rights ?: 0),
            3,
            parentRole?.role ?: 3
        )
    }

    private fun computeThreadRights(
        parentRights: ChatRights,
        @ChatRole.ChatRoleType threadRole: Int,
        @ChatRole.ChatRoleType parentRole: Int
    ): ChatRights {
        // Threads never inherit join, leave and write rights from the parent chat
        var rights = parentRights.withFlags(
            removed = arrayOf<RightsFlag<*>>(ChatRightsFlag.Join, ChatRightsFlag.Leave, ChatRightsFlag.Write)
        )
        // When the parent role is 3, the thread gets none of Join, Leave or Write.
        if (parentRole == 3) {
            return rights as ChatRights
        }
        // canWrite and canJoin test the parent's unstripped rights. Example: a parent whose role
        // is not 3 and which has Write, with a thread of role 3, gives the stripped set plus Join
        // and Write. A thread with any other role gets Leave and Write instead.
        if (parentRights.canWrite()) {
            rights = if (threadRole == 3) {
                rights.withFlags(added = arrayOf<RightsFlag<*>>(ChatRightsFlag.Join, ChatRightsFlag.Write))
            } else {
                rights.withFlags(added = arrayOf<RightsFlag<*>>(ChatRightsFlag.Leave, ChatRightsFlag.Write))
            }
        } else if (parentRights.canJoin()) {
            rights = if (threadRole == 3) {
                rights.withFlags(added = arrayOf<RightsFlag<*>>(ChatRightsFlag.Join))
            } else {
                rights.withFlags(added = arrayOf<RightsFlag<*>>(ChatRightsFlag.Leave))
            }
        }

        return rights as ChatRights
    }

    /**
     * Does nothing for personal chats, for chats whose getChatMemberIds list is empty, or when
     * neither the role nor the rights value changed.
     */
    private fun propagateRoleChange(
        chatId: String,
        chatInternalId: Long,
        oldChatRole: InternalChatRole?,
        newChatRole: InternalChatRole
    ) {
        if (PersonalChats.isPersonalChat(chatId)) {
            return
        }
        val threads = chatsDao.getChatMemberIds(chatInternalId)
        if (threads.isEmpty()) return

        // A missing previous record counts as role 3 with rights 0, so the first record stored for
        // a parent that has threads usually counts as a change.
        val oldParentRole = oldChatRole?.role ?: 3
        val newParentRole = newChatRole.role

        val oldRights = ChatRights.from(oldChatRole?.rights ?: 0)
        val newRights = ChatRights.from(newChatRole.rights)

        if (oldParentRole == newParentRole && newRights.toValue() == oldRights.toValue()) return

        threads.forEach { threadId ->
            val threadRole = chatRoleDao.findChat(threadId)
            val threadOldRole = threadRole?.role ?: 3
            // If the parent role is unchanged, the thread keeps its role. If the parent moves to
            // 3, the thread is forced to 3. Otherwise the thread follows the parent's new role
            // only when both its own old role and the parent's old role were not 3. Example: a
            // parent going from 3 to another role leaves the thread's role as it was.
            val threadNewRole = when {
                oldParentRole == newParentRole -> {
                    threadOldRole
                }
                newParentRole == 3 -> 3
                oldParentRole != 3 && threadOldRole != 3 -> newParentRole
                else -> threadOldRole
            }
            val threadNewRights = computeThreadRights(newRights, threadNewRole, newParentRole).toValue()

            // Threads whose stored record already matches are skipped. A thread with no stored
            // record is always written.
            if (threadNewRole == threadOldRole && threadRole != null && threadNewRights == threadRole.rights) {
                return@forEach
            }

            // Derived records carry server version 0, so a later updateChatRole for that thread
            // writes only if its version is above 0, or equal to 0 with force.
            chatRoleDao.insertChat(
                InternalChatRole(
                    internalChatId = threadId,
                    serverVersion = 0,
                    role = threadNewRole,
                    rights = threadNewRights
                )
            )
            changes.markChatChanged(threadId)
            // The chat list is marked changed once for each thread written.
            changes.markChatListChanged()
        }

    }

    /**
     * Stores the parent-derived rights with role 3, version 0 and no force. Because updateChatRole
     * skips equal versions unless forced, this writes only when the thread has no stored version
     * yet.
     */
    fun updateThreadRights(threadId: String, threadInternalId: Long, parentInternalId: Long) {
        updateChatRole(
            threadId,
            threadInternalId,
            computeParentRights(parentInternalId).toValue(),
            3,
            0,
            false
        )
    }

    fun updateMember(chatId: String, chatMember: ChatMember) {
        // Chat ids with no internal id are ignored.
        val chatInternalId = chatsDao.getChatInternalId(chatId) ?: return
        updateChatRole(
            chatId,
            chatInternalId,
            ChatRights.fromNames(chatMember.rights).toValue(),
            ChatRole.parseRole(chatMember.role),
            chatMember.version,
            false
        )
    }

    fun updateFromChatData(chatInternalId: Long, chat: ChatData, force: Boolean) {
        // Missing rights become an empty array, and a missing role version becomes 0.
        updateFromRawRights(
            chat.chatId,
            chatInternalId,
            chat.rights ?: emptyArray(),
            chat.role,
            chat.roleVersion ?: 0L,
            force
        )
    }

    fun updateFromHistory(chatInternalId: Long, chat: ChatHistoryResponse, force: Boolean) {
        // Responses without myRole leave the stored data untouched.
        val chatRole = chat.myRole ?: return
        updateChatRole(
            chat.chatId,
            chatInternalId,
            chatRole.rights,
            chatRole.role,
            chatRole.version,
            force
        )
    }

    fun updateChatRole(
        chatId: String,
        chatInternalId: Long,
        rights: Int,
        @ChatRole.ChatRoleType role: Int,
        version: Long,
        force: Boolean
    ) {
        // Defaults to -1 when nothing is stored, so a first update is accepted even at version 0.
        val oldVersion = chatRoleDao.findServerId(chatInternalId) ?: -1L

        // Older versions are always dropped, and an equal version is reapplied only with force.
        // Example: with 5 stored, an incoming 5 writes only when force is true, and an incoming 4
        // never writes.
        if (oldVersion > version || (!force && oldVersion == version)) {
            return
        }
        // Must be read before insertChat overwrites it. Otherwise propagateRoleChange would
        // compare the new record with itself and return early.
        val oldChatRole = chatRoleDao.findChat(chatInternalId)
        val newChatRole = InternalChatRole(
            internalChatId = chatInternalId,
            serverVersion = version,
            role = role,
            rights = rights
        )
        chatRoleDao.insertChat(newChatRole)
        changes.markChatChanged(chatInternalId)
        propagateRoleChange(chatId, chatInternalId, oldChatRole, newChatRole)
    }

    fun updateFromChatRole(
        chatId: String,
        chatInternalId: Long,
        chatRole: ChatRole,
        force: Boolean
    ) {
        updateChatRole(
            chatId,
            chatInternalId,
            chatRole.rights,
            chatRole.role,
            chatRole.version,
            force
        )
    }

    fun updateFromRawRights(
        chatId: String,
        chatInternalId: Long,
        rights: Array<String>,
        role: String?,
        version: Long,
        force: Boolean
    ) {
        // Rights names are turned into a rights value by ChatRights.fromNames before being stored.
        val validRights = ChatRights.fromNames(rights)
        updateChatRole(
            chatId,
            chatInternalId,
            validRights.toValue(),
            ChatRole.parseRole(role),
            version,
            force
        )
    }
}
