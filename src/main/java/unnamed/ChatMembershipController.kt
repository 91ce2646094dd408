/*
 * Sends chat membership changes through AuthorizedApiCalls: adding members or subscribers,
 * removing members, and leaving a chat or thread. Every add or remove request is built from
 * persistentChat.chatId and the last attach id in the database. The member id goes into the
 * department, group or user-guid list, depending on which form parses. Inner callbacks first run
 * the shared GroupChatCallback, then notify chatRoleChanges and send analytics once the change is
 * confirmed. Leave requests save the chat on success, or refresh it and report a conflict on HTTP
 * 409.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.core.net.entities.ChangeChatMembersParams
import com.yandex.messaging.core.net.entities.EmptyResponse
import com.yandex.messaging.core.net.entities.JoinThreadData
import com.yandex.messaging.core.net.entities.LeaveParams
import com.yandex.messaging.core.net.entities.LeaveThreadParams
import com.yandex.messaging.core.net.entities.chatcreate.GroupChatData
import com.yandex.messaging.domain.chat.ChatRole
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.entities.BusinessItem
import com.yandex.messaging.internal.net.AuthorizedApiCalls
import com.yandex.messaging.internal.storage.CacheStorage
import java.net.HttpURLConnection

internal class ChatMembershipController(
    private val chatRoleChanges: ChangesObservable,
    private val errorObservable: ChatUserErrorNotifier,
    private val appDatabase: MessagingDatabase,
    private val messengerCacheStorage: CacheStorage,
    logicLooper: Looper,
    private val apiCalls: AuthorizedApiCalls,
    private val persistentChat: PersistentChat,
    private val chatRefresher: ChatRefresher,
    private val analytics: MessengerAnalytics,
) {
    /**
     * Only its looper is used, for the assertThread checks; nothing is posted through this
     * handler.
     */
    private val handler = Handler(logicLooper)

    fun addMember(memberId: String): CancellableCall {
        return createAddMemberRequest(memberId, ChatRole.Member)
    }

    fun addSubscriber(memberId: String): CancellableCall {
        return createAddMemberRequest(memberId, ChatRole.Subscriber)
    }

    /**
     * memberId!! throws if memberId is null. A department or group id goes into its numeric list
     * and leaves the user list null; any other id is sent as a single user guid, e.g. a guid gives
     * users.remove=[guid] and both numeric lists null.
     */
    fun removeMember(memberId: String?): CancellableCall {
        Assertions.assertThread(handler.looper)
        val uintId = BusinessItem.departmentId(memberId!!)
        val uintLongId = BusinessItem.groupId(memberId)
        val userId: Array<String>? = if (uintId == null && uintLongId == null) {
            val isValidUserId = GuidValidator.isValid(memberId)
            if (!Assertions.isEnabled() && !isValidUserId) {
                Assertions.fail("Invalid userId")
            }
            arrayOf(memberId)
        } else {
            null
        }

        // The role argument is null because a removal carries no role, whereas
        // createAddMemberRequest sends role.value in the same position.
        val params = ChangeChatMembersParams(
            persistentChat.chatId,
            ChangeChatMembersParams.AddRemove(remove = userId),
            ChangeChatMembersParams.AddRemoveLong(remove = uintId?.let { arrayOf(it) }),
            ChangeChatMembersParams.AddRemoveLong(remove = uintLongId?.let { arrayOf(it) }),
            appDatabase.attachDao.lastAttachId(persistentChat.chatId),
            null
        )
        // The parsed ids are handed to the callback so that, on success, it can tell whether the
        // removal needs checking against the response errors.
        return apiCalls.changeChatMembers(RemoveMemberCallback(uintId, uintLongId, params, memberId, chatRefresher), params)
    }

    /**
     * Must run on the logic looper thread. Threads are left through leaveThread and all other
     * chats through postLeave; the two public leave methods below do not check the thread
     * themselves.
     */
    fun leaveChat(resultCallback: ResultCallback?, info: ChatInfo): CancellableCall {
        Assertions.assertThread(handler.looper)
        return if (info.isThread) {
            leaveThread(resultCallback, info)
        } else {
            if (!Assertions.isEnabled() && persistentChat.isPrivate) {
                Assertions.fail("Can't leave from private chat")
            }
            leaveChatByApi(resultCallback, info)
        }
    }

    fun leaveChatByApi(resultCallback: ResultCallback?, info: ChatInfo): CancellableCall {
        return apiCalls.postLeave(object : AuthorizedApiCalls.ResponseCallback<EmptyResponse> {
            override fun onSuccess(response: EmptyResponse) {
                chatRefresher.saveChat()
                resultCallback?.onSuccess()
                reportLeaveChat(info)
            }

            // Returns true only for 409, after refreshing the chat from the server and calling
            // onConflict; any other code returns false and reaches neither callback.
            override fun onError(code: Int): Boolean {
                return if (code == HttpURLConnection.HTTP_CONFLICT) {
                    chatRefresher.refreshChat()
                    resultCallback?.onConflict()
                    true
                } else {
                    false
                }
            }
        }, LeaveParams(persistentChat.chatId, appDatabase.attachDao.lastAttachId(persistentChat.chatId)))
    }

    /**
     * Leaving a thread goes through postJoinThread with LeaveThreadParams, and the chatMember in
     * the response is written into the message cache for this chat.
     */
    fun leaveThread(resultCallback: ResultCallback?, info: ChatInfo): CancellableCall {
        return apiCalls.postJoinThread(object : AuthorizedApiCalls.ResponseCallback<JoinThreadData> {
            override fun onSuccess(response: JoinThreadData) {
                chatRefresher.saveChat()
                // flushUpdates runs inside use, so the member update is written before the updater
                // is closed; use closes it even if an update throws.
                messengerCacheStorage.createMessageCacheUpdater().use { updater ->
                    updater.updateChatMember(persistentChat.chatId, response.chatMember)
                    updater.flushUpdates()
                }
                resultCallback?.onSuccess()
                reportLeaveChat(info)
            }

            override fun onError(code: Int): Boolean {
                return if (code == HttpURLConnection.HTTP_CONFLICT) {
                    chatRefresher.refreshChat()
                    resultCallback?.onConflict()
                    true
                } else {
                    false
                }
            }
        }, LeaveThreadParams(persistentChat.chatId))
    }

    /**
     * Shared by addMember and addSubscriber, which differ only in the role sent as role.value and
     * later passed to onRoleAdded.
     */
    private fun createAddMemberRequest(
        memberId: String,
        role: ChatRole
    ): CancellableCall {
        Assertions.assertThread(handler.looper)
        val uintId = BusinessItem.departmentId(memberId)
        val uintLongId = BusinessItem.groupId(memberId)
        val userId: Array<String>? = if (uintId == null && uintLongId == null) {
            val isValidUserId = GuidValidator.isValid(memberId)
            if (!Assertions.isEnabled() && !isValidUserId) {
                Assertions.fail("Invalid userId")
            }
            arrayOf(memberId)
        } else {
            null
        }

        val params = ChangeChatMembersParams(
            persistentChat.chatId,
            ChangeChatMembersParams.AddRemove(add = userId),
            ChangeChatMembersParams.AddRemoveLong(add = uintId?.let { arrayOf(it) }),
            ChangeChatMembersParams.AddRemoveLong(add = uintLongId?.let { arrayOf(it) }),
            appDatabase.attachDao.lastAttachId(persistentChat.chatId),
            role.value
        )

        return apiCalls.changeChatMembers(
            AddMemberCallback(uintId, uintLongId, params, memberId, role, chatRefresher),
            params
        )
    }

    /**
     * Returns the requested user guids minus any guid named in the response errors, e.g. add=[a,b]
     * with an error for b gives [a]. Department and group ids never appear in this list.
     */
    private fun getAddedMembers(params: ChangeChatMembersParams, response: GroupChatData): List<String> {
        val add = params.users.add ?: emptyArray()
        val errors = response.errors ?: emptyArray()
        return add.toMutableList().apply {
            for (error in errors) {
                remove(error.guid)
            }
        }
    }

    /**
     * Base class for the add and remove callbacks. Success and error both go to one
     * GroupChatCallback created per request, and onError returns whatever handleError decides.
     */
    private open inner class ChatRefreshCallback(
        chatRefresher: ChatRefresher
    ) : AuthorizedApiCalls.ResponseCallback<GroupChatData> {
        private val groupChatCallback = GroupChatCallback(chatRefresher, errorObservable)
        override fun onSuccess(response: GroupChatData) {
            groupChatCallback.onSuccess(response)
        }

        override fun onError(code: Int) = groupChatCallback.handleError(code)
    }

    /**
     * Same rule as getAddedMembers, applied to users.remove: the guids asked for, minus those the
     * server reported as errors.
     */
    private fun getRemovedMembers(params: ChangeChatMembersParams, response: GroupChatData): List<String> {
        val remove = params.users.remove ?: emptyArray()
        val errors = response.errors ?: emptyArray()
        return remove.toMutableList().apply {
            for (error in errors) {
                remove(error.guid)
            }
        }
    }

    /**
     * The member's previous role is not known here, so a removal is announced for all three roles.
     */
    private fun removeMemberFromRoles(memberId: String) {
        chatRoleChanges.onRoleRemoved(ChatRole.Subscriber, memberId)
        chatRoleChanges.onRoleRemoved(ChatRole.Member, memberId)
        chatRoleChanges.onRoleRemoved(ChatRole.Admin, memberId)
    }

    /**
     * Each request fills at most one of users, departments or groups, with a single id;
     * firstOrNull picks that id, and the other two entries are null.
     */
    private fun reportAddMember(params: ChangeChatMembersParams) {
        analytics.reportEvent(
            "add member",
            mapOf(
                "chat id" to persistentChat.chatId,
                "chat type" to persistentChat.storageKey,
                "role" to params.role,
                "user" to params.users.add?.firstOrNull(),
                "department" to params.departments.add?.firstOrNull(),
                "group" to params.groups.add?.firstOrNull()
            )
        )
    }

    private fun reportLeaveChat(info: ChatInfo) {
        analytics.reportEvent(
            "leave chat",
            "chat id", info.chatId,
            "chat type", info.type
        )
    }

    private fun reportRemoveMember(params: ChangeChatMembersParams) {
        analytics.reportEvent(
            "remove member",
            mapOf(
                "chat id" to persistentChat.chatId,
                "chat type" to persistentChat.storageKey,
                "user" to params.users.remove?.firstOrNull(),
                "department" to params.departments.remove?.firstOrNull(),
                "group" to params.groups.remove?.firstOrNull()
            )
        )
    }

    private inner class AddMemberCallback(
        private val numericId: Long?,
        private val altNumericId: Long?,
        private val params: ChangeChatMembersParams,
        private val memberId: String,
        private val role: ChatRole,
        chatRefresher: ChatRefresher
    ) : ChatRefreshCallback(chatRefresher) {
        /**
         * super runs first, so the shared GroupChatCallback processes the response before any role
         * notification or analytics.
         */
        override fun onSuccess(response: GroupChatData) {
            super.onSuccess(response)
            // If id is provided in parsable format, assume its server id and proceed.
            if (numericId != null || altNumericId != null) {
                chatRoleChanges.onRoleAdded(role, memberId)
                reportAddMember(params)
            } else {
                // Otherwise, check the member was added
                if (memberId in getAddedMembers(params, response)) {
                    chatRoleChanges.onRoleAdded(role, memberId)
                    reportAddMember(params)
                }
            }
        }
    }

    private inner class RemoveMemberCallback(
        private val numericId: Long?,
        private val altNumericId: Long?,
        private val params: ChangeChatMembersParams,
        private val memberId: String,
        chatRefresher: ChatRefresher
    ) : ChatRefreshCallback(chatRefresher) {
        override fun onSuccess(response: GroupChatData) {
            super.onSuccess(response)
            // A parsed department or group id counts as removed without any check; a guid counts
            // only if getRemovedMembers still lists it after the errors are subtracted.
            if (numericId != null || altNumericId != null) {
                removeMemberFromRoles(memberId)
                reportRemoveMember(params)
            } else {
                if (memberId in getRemovedMembers(params, response)) {
                    removeMemberFromRoles(memberId)
                    reportRemoveMember(params)
                }
            }
        }
    }

    /**
     * onSuccess comes after the chat is saved following a leave; onConflict comes after an HTTP
     * 409 and a chat refresh.
     */
    interface ResultCallback {
        fun onSuccess()
        fun onConflict()
    }

    companion object
}
