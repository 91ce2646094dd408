/*
 * Promotes a chat member to admin, or demotes them back, through the changeChatMembers server call
 * for the chat held by persistentChat. Each request is keyed by the member's guid in a map of
 * pending calls, so a new request for the same guid cancels the earlier one. On success the
 * returned chat is written to cache storage, the role change is published to the observable, and
 * an analytics event is reported. A 409 answer triggers a fresh fetch of the chat instead. The
 * public calls and cache writes assert the logic looper's thread.
 */
package unnamed

import android.os.Looper
import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.core.net.entities.ChangeChatMembersParams
import com.yandex.messaging.core.net.entities.ChatData
import com.yandex.messaging.core.net.entities.UserData
import com.yandex.messaging.core.net.entities.chatcreate.GroupChatData
import com.yandex.messaging.domain.chat.ChatRole
import com.yandex.messaging.internal.net.AuthorizedApiCalls
import com.yandex.messaging.internal.storage.CacheStorage

class ChatAdminManager2(
    private val apiCalls: AuthorizedApiCalls,
    private val appDatabase: MessagingDatabase,
    private val messengerCacheStorage: CacheStorage,
    private val persistentChat: PersistentChat,
    private val chatRoleChangesObservable: ChangesObservable,
    private val logicLooper: Looper,
    private val analytics: MessengerAnalytics
) {
    /**
     * Outstanding calls by member guid. An entry is added after the call is made and removed on
     * success, on a 409 error, and in the lambda passed as the last argument to changeChatMembers.
     */
    private val pendingOperations = HashMap<String, CancellableCall>()

    fun makeAdmin(guid: String): CancellableCall {
        val chatId = persistentChat.chatId
        Asserts.assertThread(logicLooper)

        // Cancels an in-flight change for the same member, so only the newest role request can
        // complete.
        pendingOperations.takeIf { it.containsKey(guid) }?.let { operations ->
            operations[guid]?.cancel()
        }

        val roleId = ChatRole.Admin.value
        val addRemoveStrings = ChangeChatMembersParams.AddRemove(arrayOf(guid))
        val addRemoveLongs = ChangeChatMembersParams.AddRemoveLong()
        val addRemoveUserIds = ChangeChatMembersParams.AddRemoveLong()
        // The chat version read from the database is sent with the role id and the one-guid
        // add/remove list.
        val internalId = appDatabase.attachDao.getChatVersion(chatId)
        val uploadMessageParams =
            ChangeChatMembersParams(
                chatId,
                addRemoveStrings,
                addRemoveUserIds,
                addRemoveLongs,
                internalId,
                roleId,
                true
            )

        val originalCall = apiCalls.changeChatMembers(object : AuthorizedApiCalls.ResponseCallback<GroupChatData> {

            override fun onSuccess(response: GroupChatData) {
                pendingOperations.remove(guid)
                storeChat(response.chatData)
                logMakeAdmin(chatId, guid)
                // The previous role is chosen as in removeAdmin: Subscriber for personal-namespace
                // chats, Member otherwise. It is reported removed before Admin is reported added.
                chatRoleChangesObservable.onRoleRemoved(
                    if (persistentChat.isPersonalNamespace) ChatRole.Subscriber else ChatRole.Member,
                    guid
                )

                chatRoleChangesObservable.onRoleAdded(ChatRole.Admin, guid)
            }

            override fun onError(code: Int): Boolean {
                when (code) {
                    // On 409 the pending entry is dropped and the chat is fetched again so the
                    // cache can catch up. True is returned only for this code.
                    409 -> {
                        pendingOperations.remove(guid)
                        refetchChat(chatId)
                        return true
                    }
                }
                return false
            }
        }, uploadMessageParams,
            {
                // Also clears the pending entry, via the lambda passed as the final argument to
                // changeChatMembers.
                pendingOperations.remove(guid)
            })

        // The returned call is stored under the guid only after changeChatMembers returns,
        // replacing any cancelled earlier call.
        return originalCall.also {
            pendingOperations.put(guid, it)
        }
    }

    fun removeAdmin(guid: String): CancellableCall {
        val chatId = persistentChat.chatId
        Asserts.assertThread(logicLooper)

        pendingOperations.takeIf { it.containsKey(guid) }?.let { operations ->
            operations[guid]?.cancel()
        }

        // The role restored on demotion. onSuccess reports it added and Admin removed, the reverse
        // order of makeAdmin.
        val role = if (persistentChat.isPersonalNamespace) ChatRole.Subscriber else ChatRole.Member

        val roleId = role.value
        val addRemoveStrings = ChangeChatMembersParams.AddRemove(arrayOf(guid))
        val addRemoveLongs = ChangeChatMembersParams.AddRemoveLong()
        val addRemoveUserIds = ChangeChatMembersParams.AddRemoveLong()
        val internalId = appDatabase.attachDao.getChatVersion(chatId)
        val changeChatMembersParams =
            ChangeChatMembersParams(
                chatId,
                addRemoveStrings,
                addRemoveUserIds,
                addRemoveLongs,
                internalId,
                roleId,
                true
            )

        val originalCall = apiCalls.changeChatMembers(object : AuthorizedApiCalls.ResponseCallback<GroupChatData> {
            override fun onError(code: Int): Boolean {
                when (code) {
                    409 -> {
                        pendingOperations.remove(guid)
                        refetchChat(chatId)
                        return true
                    }
                }
                return false
            }

            override fun onSuccess(response: GroupChatData) {
                pendingOperations.remove(guid)
                storeChat(response.chatData)
                chatRoleChangesObservable.onRoleAdded(role, guid)
                chatRoleChangesObservable.onRoleRemoved(ChatRole.Admin, guid)
                logRemoveAdmin(chatId, guid)
            }
        }, changeChatMembersParams) {
            pendingOperations.remove(guid)
        }

        return originalCall.also { pendingOperations[guid] = it }
    }

    private fun logMakeAdmin(chatId: String, guid: String) {
        val chatInfo = messengerCacheStorage.getChatInfo(chatId)
        var chatType = chatInfo?.type
        // A missing cache entry or type is reported as the "unknown" chat type.
        if (chatType == null) {
            chatType = "unknown"
        }
        analytics.reportEvent(
            "make admin",
            "chat id",
            chatId,
            "chat type",
            chatType,
            "user",
            guid
        )
    }

    private fun logRemoveAdmin(chatId: String, guid: String) {
        val chatInfo = messengerCacheStorage.getChatInfo(chatId)
        var chatType = chatInfo?.type
        if (chatType == null) {
            chatType = "unknown"
        }
        analytics.reportEvent(
            "remove admin",
            "chat id",
            chatId,
            "chat type",
            chatType,
            "user",
            guid
        )
    }

    private fun refetchChat(chatId: String) {
        // Fetch errors are ignored. A received chat goes through storeChat, which asserts the
        // logic looper's thread.
        apiCalls.getChat(object : AuthorizedApiCalls.ChatCallback {
            override fun onError(error: com.yandex.messaging.internal.net.Error) {}

            override fun onChatReceived(chatData: ChatData, userData: UserData?) {
                storeChat(chatData)
            }
        }, chatId)
    }

    private fun storeChat(response: ChatData) {
        Asserts.assertThread(logicLooper)
        // use closes the transaction even if updateChat or flushUpdates throws.
        messengerCacheStorage.beginUpdate().use { transaction ->
            transaction.updateChat(response)
            transaction.flushUpdates()
        }
    }
}
