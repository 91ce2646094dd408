/*
 * Batches user-ID requests so that at most one getUsers call is in flight. IDs that arrive
 * meanwhile wait in pendingUsers, and storing a response sends the waiting IDs as the next
 * request.
 */
package unnamed

import com.yandex.messaging.core.net.entities.UsersData
import com.yandex.messaging.internal.net.AuthorizedApiCalls
import com.yandex.messaging.internal.storage.CacheStorage

class UserListSync(
    private val apiCalls: AuthorizedApiCalls,
    private val cacheStorage: CacheStorage,
) {

    /**
     * IDs waiting for the next request. Duplicates are not removed.
     */
    private val pendingUsers: MutableList<String> = mutableListOf()
    /**
     * Non-null while a getUsers call is outstanding, and blocks new requests until it is cleared.
     */
    private var pendingRequest: CancellableCall? = null

    private fun storeUsers(usersData: UsersData) {
        // Cleared first so that the follow-up requestUsers call can start a new request.
        pendingRequest = null
        cacheStorage.beginUpdate().use { updater ->
            for (user in usersData.users) {
                updater.updateUserWithSource(user, 0)
            }
            updater.flushUpdates()
        }
        // Send the users queued while the previous request was running
        requestUsers(emptyList())
    }

    fun cancelPending() {
        // Cancelling leaves pendingUsers intact, so queued IDs go out on the next requestUsers
        // call.
        if (pendingRequest != null) {
            pendingRequest!!.cancel()
            pendingRequest = null
        }
    }

    fun requestUsers(users: List<String>) {
        pendingUsers.addAll(users)
        if (pendingRequest == null && !pendingUsers.isEmpty()) {
            pendingRequest = apiCalls.getUsers(
                pendingUsers.toTypedArray(),
                object : AuthorizedApiCalls.ResponseCallback<UsersData> {
                    public override fun onSuccess(response: UsersData) {
                        storeUsers(response)
                    }

                    // Frees the request slot. The IDs of the failed request were already cleared
                    // and are not re-queued.
                    public override fun onError(code: Int): Boolean {
                        pendingRequest = null
                        return false
                    }
                })
            // Cleared right after the request array is built, so IDs added later form the next
            // batch.
            pendingUsers.clear()
        }
    }
}
