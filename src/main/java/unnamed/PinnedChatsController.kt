package unnamed

import com.yandex.messaging.core.net.entities.BucketsData
import com.yandex.messaging.internal.net.AuthorizedApiCalls

/** Sends the user's pinned chats, in their new order, to the backend (its pinned chats' bucket). */
class PinnedChatsController(private val apiCalls: AuthorizedApiCalls) {

    interface Callback {
        fun onError(errorCode: Int)
        fun onSuccess()
    }

    /** The call, to cancel it; the callback hears the answer once. */
    fun reorder(chatIds: Array<String>, callback: Callback): CancellableCall? =
        apiCalls.updatePinnedChatsBucket(chatIds, object : AuthorizedApiCalls.ResponseCallback<BucketsData> {
            override fun onSuccess(response: BucketsData) = callback.onSuccess()

            override fun onError(code: Int): Boolean {
                callback.onError(code)
                return true
            }
        })
}
