/*
 * Sends a set of chat edits to the server and reports the outcome through a SendCallback.
 * ChatUpdateTask starts its work in its constructor. If the edits need a version, it first sends
 * the field update and then runs the avatar step; otherwise it goes straight to the avatar step. A
 * 409 reply to the field update makes it load the chat with getChat and resend the update with
 * that chat's version. Every callback asserts it runs on the looper that created the task.
 * checkAlias is a separate, single-request availability check.
 */
package unnamed

import android.os.Looper
import com.yandex.messaging.core.net.entities.ChatData
import com.yandex.messaging.core.net.entities.CheckAliasError
import com.yandex.messaging.core.net.entities.SetChatInfoParams
import com.yandex.messaging.core.net.entities.UserData
import com.yandex.messaging.internal.net.AuthorizedApiCalls
import com.yandex.messaging.internal.net.Error

class ChatInfoUpdater(
    private val chat: PersistentChat,
    private val chatDataRepository: ChatStorageWriter,
    private val apiCalls: AuthorizedApiCalls,
    private val uploader: ThumbnailRequestBody
) {
    /**
     * The task is itself the handle returned to callers; cancel reaches whichever request is
     * active, because each step stores its request in task.
     */
    private inner class ChatUpdateTask(
        private val changes: ChatChanges,
        private val callback: SendCallback
    ) : CancellableCall, AuthorizedApiCalls.ChatCallback {

        /**
         * Captured at construction; callbacks and cancel compare against it, so all of them must
         * run on the creating thread.
         */
        private val looper = Looper.myLooper()
        /**
         * Holds the currently running request; each chained step replaces it.
         */
        private var task: CancellableCall? = null

        init {
            // The update path passes getLocalChatId as the version for the first attempt; a
            // conflict later replaces it with the server's version.
            if (changes.requiresVersion()) {
                task = sendChatInfo(chatDataRepository.getLocalChatId())
            } else {
                fetchChat()
            }
        }

        override fun onError(error: Error) {
            Assertions.checkEqual(looper, Looper.myLooper())
            callback.onFailed()
        }

        override fun onChatReceived(chat: ChatData, user: UserData?) {
            Assertions.checkEqual(looper, Looper.myLooper())
            task = sendChatInfo(chat.version)
        }

        override fun cancel() {
            Assertions.checkEqual(looper, Looper.myLooper())
            task?.cancel()
            task = null
        }

        /**
         * Last step. With no avatar it reports success at once. Otherwise it uploads the thumbnail
         * body through fetchChatInfo, stores the returned chat data and only then reports success.
         */
        private fun fetchChat() {
            Assertions.checkEqual(looper, Looper.myLooper())

            val avatar = changes.avatar()
            if (avatar == null) {
                callback.onSent()
                return
            }

            val body = uploader.create(avatar)
            task =
                apiCalls.fetchChatInfo(object : AuthorizedApiCalls.ResponseCallback<ChatData> {
                    override fun onSuccess(response: ChatData) {
                        Assertions.checkEqual(looper, Looper.myLooper())
                        chatDataRepository.storeChatData(response)
                        callback.onSent()
                    }

                    override fun onError(code: Int): Boolean {
                        Assertions.checkEqual(looper, Looper.myLooper())
                        callback.onFailed()
                        return true
                    }
                }, body, chat.chatId)
        }

        /**
         * Copies the edited fields into the request. On success it stores the returned chat data
         * and continues with the avatar step, so the callback fires only after both steps.
         */
        private fun sendChatInfo(version: Long): CancellableCall {
            val params = SetChatInfoParams(chat.chatId, version)
            params.name = changes.name()
            params.description = changes.description()
            params.pubChat = changes.pubChat()
            params.channelPublicity = changes.channelPublicity()
            params.alias = changes.alias()

            return apiCalls.updateChatInfo(object : AuthorizedApiCalls.ResponseCallback<ChatData> {

                override fun onSuccess(response: ChatData) {
                    Assertions.checkEqual(looper, Looper.myLooper())
                    chatDataRepository.storeChatData(response)
                    fetchChat()
                }

                override fun onError(errorCode: Int): Boolean {
                    Assertions.checkEqual(looper, Looper.myLooper())

                    // Version conflict: reload the chat and retry with its current version
                    if (errorCode == 409) {
                        // This task is the ChatCallback, so onChatReceived resends with
                        // chat.version and onError reports failure.
                        task = apiCalls.getChat(this@ChatUpdateTask, chat.chatId)
                        return true
                    }

                    callback.onFailed()
                    return false
                }
            }, params)
        }
    }

    /**
     * Precondition: the changes must contain something. The returned task has already sent its
     * first request.
     */
    fun updateChat(
        changes: ChatChanges,
        callback: SendCallback
    ): CancellableCall {
        Assertions.checkArgument(changes.hasChanges())
        return ChatUpdateTask(changes, callback)
    }

    fun checkAlias(alias: String, onResult: (CheckAliasError?) -> Unit): CancellableCall {
        val call = apiCalls.checkAliasAvailability(alias, object :
            AuthorizedApiCalls.TypedErrorCallback<Any, CheckAliasError> {
            override fun onSuccess(result: Any) {
                onResult(null)
            }

            override fun onFailure(error: CheckAliasError): Boolean {
                onResult(error)
                return true
            }
        })

        // Adapts the request's cancel into a CancellableCall; onResult receives null when the
        // alias is available, otherwise the typed error.
        return cancellableCall(call::cancel)
    }
}
