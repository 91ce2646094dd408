/*
 * Sends requests that make one user a chat admin or revoke that user's admin rights. When the
 * server answers, the chat is refreshed, and role changes and analytics are published for each
 * requested user that the response does not list as failed. Both entry points build params from
 * the chat id and the chat version stored in the database, and both return the cancellable call.
 * AdminChangeCallback keeps those params so that the response can be matched back to the requested
 * users.
 */
package unnamed

import androidx.annotation.Keep

import android.os.Looper
import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.core.net.entities.ChangeChatAdminsParams
import com.yandex.messaging.core.net.entities.chatcreate.GroupChatData
import com.yandex.messaging.domain.chat.ChatRole
import com.yandex.messaging.internal.net.AuthorizedApiCalls

@Keep
class ChatAdminManager(
  private val changesObservable: ChangesObservable,
  private val errorObservable: ChatUserErrorNotifier,
  private val logicLooper: Looper,
  private val appDatabase: MessagingDatabase,
  private val chat: PersistentChat,
  private val apiCalls: AuthorizedApiCalls,
  private val chatRefresher: ChatRefresher,
  private val analytics: MessengerAnalytics
) {

  /**
   * Must run on the logic looper thread, which the assertion checks. The request only removes, so
   * the callback's add list is empty.
   */
  fun removeAdmins(guid: String): CancellableCall {
    Assertions.assertThread(logicLooper)
    val usersChange = ChangeChatAdminsParams.AddRemove(remove = arrayOf(guid))
    val params = ChangeChatAdminsParams(chat.chatId, usersChange, appDatabase.attachDao.getChatVersion(chat.chatId))
    return apiCalls.changeChatAdmins(AdminChangeCallback(chatRefresher, params), params)
  }

  fun addAdmins(guid: String): CancellableCall {
    Assertions.assertThread(logicLooper)
    val usersChange = ChangeChatAdminsParams.AddRemove(add = arrayOf(guid))
    val params = ChangeChatAdminsParams(chat.chatId, usersChange, appDatabase.attachDao.getChatVersion(chat.chatId))
    return apiCalls.changeChatAdmins(AdminChangeCallback(chatRefresher, params), params)
  }

  /**
   * Inner so that it can read the outer chat, changesObservable and analytics. The
   * GroupChatCallback it creates receives the chatRefresher and errorObservable.
   */
  private inner class AdminChangeCallback(chatRefresher: ChatRefresher, val params: ChangeChatAdminsParams) :
      AuthorizedApiCalls.ResponseCallback<GroupChatData> {
    val refresher = GroupChatCallback(chatRefresher, errorObservable)

    /**
     * returns a list of users for which new admin privileges should be granted.
     */
    private fun filterSuccessfulAdds(params: ChangeChatAdminsParams, response: GroupChatData): List<String> {
      // A null add list or null errors counts as empty. Example: adds [a, b, c] with an error for
      // b gives [a, c]. Because remove drops only the first match, a guid requested twice would
      // remain once.
      val adds = params.users.add ?: arrayOf()
      val errors = response.errors ?: arrayOf()
      val result = adds.toMutableList()
      errors.forEach {
        result.remove(it.guid)
      }

      return result
    }

    /**
     * returns a list of users for which admin privileges should be revoked.
     */
    private fun filterSuccessfulRemovals(params: ChangeChatAdminsParams, response: GroupChatData): List<String> {
      // The same filtering applied to the remove list. Errors for guids that are not in the list
      // change nothing.
      val removes = params.users.remove ?: arrayOf()
      val errors = response.errors ?: arrayOf()
      val result = removes.toMutableList()
      errors.forEach {
        result.remove(it.guid)
      }
      return result
    }

    private fun reportRemoveAdmin(userId: String) {
      val map = mapOf(
          "chat id" to chat.chatId,
          "chat type" to chat.storageKey,
          "user" to userId
      )
      // The chat's storageKey is reported under the chat type field.
      analytics.reportEvent("remove admin", map)
    }

    private fun reportMakeAdmin(userId: String) {
      val map = mapOf(
          "chat id" to chat.chatId,
          "chat type" to chat.storageKey,
          "user" to userId
      )

      analytics.reportEvent("make admin", map)
    }

    /**
     * The refresher handles the response first, then role events fire. A promoted user gains Admin
     * and loses Subscriber and Member; a demoted user loses Admin and gains Subscriber in a personal
     * namespace, Member otherwise.
     */
    override fun onSuccess(response: GroupChatData) {
      refresher.onSuccess(response)
      filterSuccessfulAdds(params, response).forEach { userId ->
        changesObservable.onRoleAdded(ChatRole.Admin, userId)
        changesObservable.onRoleRemoved(ChatRole.Subscriber, userId)
        changesObservable.onRoleRemoved(ChatRole.Member, userId)
        reportMakeAdmin(userId)
      }

      filterSuccessfulRemovals(params, response).forEach { userId ->
        changesObservable.onRoleRemoved(ChatRole.Admin, userId)
        changesObservable.onRoleAdded(if (chat.isPersonalNamespace) ChatRole.Subscriber else ChatRole.Member, userId)
        reportRemoveAdmin(userId)
      }
    }

    /**
     * The error goes to the refresher and its result is returned unchanged. No role events or
     * analytics fire on failure.
     */
    override fun onError(error: Int): Boolean {
      return refresher.handleError(error)
    }
  }
}
