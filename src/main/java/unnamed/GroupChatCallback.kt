/*
 * Handles a group chat API response. On success it reports users who were not added, if there are
 * any, and saves the chat data. On error, code 409 refreshes the chat and returns true as handled,
 * and any other code returns false.
 */
package unnamed

import com.yandex.messaging.core.net.entities.chatcreate.GroupChatData
import com.yandex.messaging.internal.net.AuthorizedApiCalls

class GroupChatCallback(
    private val chatRefresher: ChatRefresher,
    private val errorObservable: ChatUserErrorNotifier
) : AuthorizedApiCalls.ResponseHandler<GroupChatData> {
    override fun onSuccess(response: GroupChatData) {
        response.errors?.let { errorObservable.notifyUsersNotAdded(it) }
        chatRefresher.saveChatData(response.chatData)
    }

    override fun handleError(code: Int): Boolean {
        return if (code == 409) {
            chatRefresher.refreshChat()
            true
        } else {
            false
        }
    }
}
