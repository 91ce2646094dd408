/*
 * Keeps cached user profiles current as messages arrive in one chat. For a chat marked for user
 * sync, it compares the sender's stored profile version with the version carried in each server
 * message. If the stored one is older, it requests fresh user data and writes it into cache
 * storage. At most one request is tracked at a time, through pendingRequest.
 */
package unnamed

import com.yandex.messaging.core.net.entities.UserData
import com.yandex.messaging.core.net.entities.proto.message.ServerMessage
import com.yandex.messaging.internal.net.AuthorizedApiCalls
import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.internal.storage.CacheStorage

class UserDataSyncer(
    private val cacheStorage: CacheStorage,
    private val appDatabase: MessagingDatabase,
    private val apiCalls: AuthorizedApiCalls,
    private val persistentChat: PersistentChat
) {
    fun onServerMessage(serverMessage: ServerMessage) {
        if (!cacheStorage.getChatInfoByInternalId(persistentChat.internalId).shouldSyncUsers) {
            return
        }

        // With no stored profile or no stored version there is nothing to compare, so no refetch
        // is made.
        val profile = appDatabase.usersDao().findByUserId(serverMessage.serverMessageInfo.from.userId) ?: return
        val profileVersion = profile.version ?: return
        val requiredVersion = serverMessage.serverMessageInfo.from.version
        // The stored profile is older than the sender's: refetch it, replacing any request for another version
        if (profileVersion < requiredVersion) {
            // A pending request for the same version is kept. One for a different version is
            // cancelled and replaced. Example: pending for 5, message asks for 7, so the version-5
            // call is cancelled.
            pendingRequest?.let {
                if (it.version == requiredVersion) {
                    return
                }

                it.request.cancel()
            }

            val request = apiCalls.getUserData(
                object : AuthorizedApiCalls.ResponseHandler<UserData> {
                    override fun onSuccess(data: UserData) {
                        cacheStorage.beginUpdate().use {
                            it.updateUserWithSource(data, 0)
                            it.flushUpdates()
                        }
                        // Cleared only on success; handleError leaves it set, so later messages for
                        // that version skip refetching.
                        pendingRequest = null
                    }

                    override fun handleError(code: Int): Boolean {
                        return false
                    }
                },
                serverMessage.serverMessageInfo.from.userId
            )
            // Set as soon as the call is issued, so a message handled before the response arrives
            // sees it.
            pendingRequest = VersionToRequest(requiredVersion, request)
        }
    }

    private var pendingRequest: VersionToRequest? = null

    private data class VersionToRequest(
        val version: Long,
        val request: CancellableCall
    )
}
