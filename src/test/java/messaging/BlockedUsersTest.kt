/*
 * Runs BlockedUsersViewModel over a RestrictionsObservable whose only working subscription hands
 * its listener to the test. A ChatActions object records unblock calls as strings. The user-info
 * parts throw on any use, so the test passes only while nothing asks for user names. The test
 * pushes blacklists through the captured listener with tell(). It then polls the state with
 * waitUntil, which idles the main looper and sleeps until a five-second deadline.
 */
package messaging

import android.os.Looper
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.domain.privacy.PrivacyObservable
import com.yandex.messaging.domain.privacy.blocked.GetRestrictionUserIdsUseCase
import com.yandex.messaging.internal.GetUserInfoUseCase
import com.yandex.messaging.internal.GetUserInfoWithErrorUseCase
import com.yandex.messaging.internal.authorized.UserComponentBinder
import com.yandex.messaging.internal.authorized.UserComponentHolder
import com.yandex.messaging.internal.storage.ChatStorageNotifier
import com.yandex.messaging.ui.settings.privacy.blocked.BlockedUsersUiState
import com.yandex.messaging.ui.settings.privacy.blocked.BlockedUsersViewModel
import com.yandex.messaging.ui.settings.privacy.blocked.components.BlockedUsersAction
import com.yandex.messaging.ui.settings.privacy.blocked.components.handleBlockedUsersAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.ChatActions
import unnamed.CoroutineDispatchers
import unnamed.RestrictionsChangesResolver
import unnamed.RestrictionsObservable
import unnamed.Subscription
import unnamed.UserInfoCache

/**
 * The blocked users screen: its list follows the blacklist as the observable tells it; unblocking
 * with every listed user selected empties the blacklist in one call, fewer are unblocked one by
 * one, and the selection is cleared after either.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class BlockedUsersTest {

    /**
     * Its logicLooper is also given to the storage notifier.
     */
    private val dispatchers = CoroutineDispatchers()
    /**
     * Set when the view model subscribes and cleared when it unsubscribes; tell() waits for it to
     * be set.
     */
    private var blacklistListener: RestrictionsObservable.RestrictionsListener? = null
    private val calls = mutableListOf<String>()

    private val restrictions = object : RestrictionsObservable {
        // The per-user subscription throws, so the screen may use only the whole-blacklist
        // subscription.
        override fun subscribe(userId: String, listener: RestrictionsObservable.Listener) = throw UnsupportedOperationException()
        override fun subscribe(listener: RestrictionsObservable.RestrictionsListener): Subscription {
            blacklistListener = listener
            return Subscription { blacklistListener = null }
        }
    }

    /**
     * Only the two unblock methods work, and each appends a readable entry to calls, in call
     * order.
     */
    private val actions = object : ChatActions {
        override fun onDownloadStarted(fileId: String) = throw UnsupportedOperationException()
        override fun openFile(filename: String, fileId: String, open: Boolean) = throw UnsupportedOperationException()
        override fun unblockUser(userGuid: String) { calls += "unblock $userGuid" }
        override fun unblockAllUsers() { calls += "unblock all" }
        override fun requestVoiceFile(chatRequest: ChatRequest, fileId: String) = throw UnsupportedOperationException()
        override fun changeRole(uuid: String) = throw UnsupportedOperationException()
        override fun openChatSettings(uuid: String) = throw UnsupportedOperationException()
        override fun openPrivateChat(userGuid: String) = throw UnsupportedOperationException()
        override fun process(chatRequest: ChatRequest) = throw UnsupportedOperationException()
        override fun setNotificationSettings(chatRequest: ChatRequest, mode: Int) = throw UnsupportedOperationException()
        override fun leaveChat(chatRequest: ChatRequest) = throw UnsupportedOperationException()
        override fun reportChat(chatRequest: ChatRequest) = throw UnsupportedOperationException()
        override fun blockUser(userGuid: String) = throw UnsupportedOperationException()
        override fun addMember(userGuid: String) = throw UnsupportedOperationException()
        override fun addAdmin(userGuid: String) = throw UnsupportedOperationException()
        override fun markAsRead(chatRequest: ChatRequest) = throw UnsupportedOperationException()
        override fun reportUser(chatRequest: ChatRequest, source: unnamed.ChatSource, onResult: java.lang.ref.WeakReference<(Boolean) -> Unit>) = throw UnsupportedOperationException()
        override fun enableNotifications(chatRequest: ChatRequest, source: unnamed.ChatSource) = throw UnsupportedOperationException()
        override fun pinChat(chatRequest: ChatRequest) = throw UnsupportedOperationException()
        override fun muteChat(chatRequest: ChatRequest) = throw UnsupportedOperationException()
        override fun markRead(chatRequest: ChatRequest) = throw UnsupportedOperationException()
        override fun toggleFavorite(chatRequest: ChatRequest) = throw UnsupportedOperationException()
        override fun runWithResult(callback: java.lang.ref.WeakReference<(Boolean) -> Unit>) = throw UnsupportedOperationException()
        override fun clearHistory() = throw UnsupportedOperationException()
        override fun hidePrivateChat() = throw UnsupportedOperationException()
        override fun leaveChat() = throw UnsupportedOperationException()
        override fun report(reason: Int) = throw UnsupportedOperationException()
        override fun mute() = throw UnsupportedOperationException()
        override fun unmute() = throw UnsupportedOperationException()
        override fun clearUnread() = throw UnsupportedOperationException()
        override fun pinMessages(chatRequest: ChatRequest, messages: Set<unnamed.IdHolder>, notify: Boolean) = throw UnsupportedOperationException()
    }

    // The user rows' names are not asked for here: nothing of the storage is reached.
    private val binder = UserComponentBinder(
        dagger.Lazy { throw UnsupportedOperationException() },
        dagger.Lazy { throw UnsupportedOperationException() },
    )
    /**
     * Every lazy dependency here throws when resolved, so it must never be resolved during the
     * test.
     */
    private val notifier = ChatStorageNotifier(
        dispatchers.logicLooper,
        dagger.Lazy<UserComponentHolder> { throw UnsupportedOperationException() },
        dagger.Lazy<RestrictionsChangesResolver> { throw UnsupportedOperationException() },
        dagger.Lazy<PrivacyObservable> { throw UnsupportedOperationException() },
    )
    /**
     * Any call on this database throws with the method's name as its message.
     */
    private val database = java.lang.reflect.Proxy.newProxyInstance(
        MessagingDatabase::class.java.classLoader, arrayOf(MessagingDatabase::class.java)
    ) { _, method, _ -> throw UnsupportedOperationException(method.name) } as MessagingDatabase

    /**
     * The user-info use case is built from the throwing binder, database and notifier above.
     */
    private val model = BlockedUsersViewModel(
        GetRestrictionUserIdsUseCase(dispatchers, restrictions),
        GetUserInfoUseCase(GetUserInfoWithErrorUseCase(binder, database, notifier, dispatchers, UserInfoCache()), binder, dispatchers),
        actions,
    )
    /**
     * Scope for the collector that keeps uiState observed while the tests read its value.
     */
    private val screen = CoroutineScope(Dispatchers.Main.immediate)

    @After
    fun tearDown() {
        screen.cancel()
        // The model's own scope is cancelled by hand, so that no view-model job outlives the test.
        model.viewModelScope.cancel()
    }

    /**
     * Polls check, idling the main looper and sleeping 10 ms between tries. After five seconds,
     * the assertion fails with what as its message.
     */
    private fun waitUntil(what: String, check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!check()) {
            assertTrue(what, System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Returns the state read again after check has passed.
     */
    private fun awaitState(check: (BlockedUsersUiState) -> Boolean): BlockedUsersUiState {
        waitUntil("the state stays ${model.uiState.value}") { check(model.uiState.value) }
        return model.uiState.value
    }

    /**
     * Waits until the view model has subscribed, then delivers the given ids, in order, as the
     * whole blacklist.
     */
    private fun tell(vararg blocked: String) {
        waitUntil("nothing listens to the blacklist") { blacklistListener != null }
        blacklistListener!!.onRestrictionsChanged(RestrictionsObservable.Restrictions(blocked.toList()))
    }

    @Test
    fun unblockingEveryListedUserEmptiesTheBlacklistInOneCall() {
        screen.launch { model.uiState.collect {} }
        tell("a", "b")
        assertEquals(listOf("a", "b"), (awaitState { it is BlockedUsersUiState.Loaded } as BlockedUsersUiState.Loaded).userIds)

        // Edit, select all, then unblock: with every listed user selected, unblockAllUsers is
        // called once, not unblockUser for each user.
        model.handleBlockedUsersAction(BlockedUsersAction.EditClicked)
        model.handleBlockedUsersAction(BlockedUsersAction.SelectAllClicked)
        model.handleBlockedUsersAction(BlockedUsersAction.UnblockClicked)
        // The action is recorded synchronously, so no waiting is needed before checking calls.
        assertEquals(listOf("unblock all"), calls)

        // b is toggled into the selection while a stays out, so this unblock names only b.
        model.handleBlockedUsersAction(BlockedUsersAction.UserToggled("b"))
        model.handleBlockedUsersAction(BlockedUsersAction.UnblockClicked)
        assertEquals(listOf("unblock all", "unblock b"), calls)
        // After the unblock, the selection is expected to be empty again, and the state stays
        // Loaded because no new blacklist was sent.
        val state = awaitState { (it as? BlockedUsersUiState.Loaded)?.selectedUsersIds?.isEmpty() == true }
        assertTrue(state is BlockedUsersUiState.Loaded)

        // An empty blacklist turns the state into Empty.
        tell()
        awaitState { it == BlockedUsersUiState.Empty }
    }

    @Test
    fun aSelectionThatNoLongerMatchesTheBlacklistUnblocksOnlyTheSelectedUsers() {
        screen.launch { model.uiState.collect {} }
        tell("a", "b")
        awaitState { it is BlockedUsersUiState.Loaded }

        model.handleBlockedUsersAction(BlockedUsersAction.EditClicked)
        model.handleBlockedUsersAction(BlockedUsersAction.SelectAllClicked)
        // b leaves the blacklist elsewhere and c joins it while a and b stay selected.
        tell("a", "c")
        // Waits for the new list, so the unblock runs with a and c listed while a and b stay
        // selected.
        awaitState { (it as? BlockedUsersUiState.Loaded)?.userIds == listOf("a", "c") }
        model.handleBlockedUsersAction(BlockedUsersAction.UnblockClicked)
        // The selection {a, b} is not every listed user {a, c}, so each selected id is unblocked
        // alone, b included even though it is no longer listed.
        assertEquals(listOf("unblock a", "unblock b"), calls)
    }
}
