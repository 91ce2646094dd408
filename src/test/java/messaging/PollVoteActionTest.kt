/*
 * Drives one poll vote through the running messenger. A Dart call starts the messenger for account
 * 42, and the test waits first for the profile component and then for the user component. It then
 * seeds one chat in the cache, votes through ChatActions2Impl, and polls the profile database's
 * poll table until a row appears. Backend accounts, the plugin session and the engine cache
 * outlive a single test, so tearDown resets all three.
 */
package messaging

import com.yandex.messaging.auth.AuthEnvironment
import com.yandex.messaging.backend.ChatActionsServer
import com.yandex.messaging.backend.MessengerBackend
import com.yandex.messaging.core.net.entities.ChatData
import com.yandex.messaging.domain.poll.PollMessageVote
import com.yandex.messaging.internal.authorized.UserComponent
import com.yandex.messaging.profile.MessengerProfileComponent
import com.yandex.messaging.profile.ProfileComponent
import com.yandex.messaging.sdk.SdkComponentHolder
import host.Dart
import io.flutter.embedding.engine.FlutterEngineCache
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.AuthUid
import unnamed.ChatActions2Impl
import unnamed.ChatRequests
import unnamed.MessengerPlatformPlugin
import unnamed.Subscription
import unnamed.YaMessengerPlugin

/**
 * A poll vote in a chat (what a poll row's tap sends through TimelineActions.votePoll): the chat action
 * (PollVoteAction) waits for the chat's graph, whose vote controller keeps the vote as pending and sends it.
 */
@RunWith(RobolectricTestRunner::class)
class PollVoteActionTest {

    /**
     * Clears the account map, the plugin session and the cached engines, so the next test starts
     * with none of this test's accounts, session or engines.
     */
    @After
    fun tearDown() {
        MessengerBackend.accounts.clear()
        YaMessengerPlugin.session.reset()
        FlutterEngineCache.getInstance().clear()
    }

    @Test
    fun aVoteInAStoredChatIsKeptPendingByTheChatsGraph() {
        // Uid 42 is the same uid as passport_params.uid in the init payload and as the AuthUid set
        // below.
        MessengerBackend.accounts[42L] = "guid-of-42"
        // The !! fails the test at once if no engine is cached under this key.
        val dart = Dart(FlutterEngineCache.getInstance().get("flutter_yandex_driver_ui_engine")!!)
        // Payload for initMessenger: the workspace, environment, locale, passport uid and
        // environment, push token and theme, plus Android params with logging off.
        val init = JSONObject()
            .put("common_params", JSONObject()
                .put("workspace_id", "driver-workspace")
                .put("xiva_app_name", "driver")
                .put("env", "testing")
                .put("locale", "en-US")
                .put("passport_params", JSONObject().put("uid", 42L).put("environment", "testing"))
                .put("cloud_token", JSONObject().put("token", "push-token").put("token_type", "fcm"))
                .put("theme", "dark")
                .put("translator_unsupported_languages", JSONArray()))
            .put("android_params", JSONObject().put("is_logging_enabled", false))
            .toString()
        // Every later step depends on this reply being Success(null); an error reply stops the
        // test here.
        assertEquals(Dart.Reply.Success(null), dart.call(MessengerPlatformPlugin.METHOD_CHANNEL, "initMessenger", init))
        var profile: ProfileComponent? = null
        // withProfile hands the profile over through a callback, so the reference is filled from
        // there and waited for on the next line.
        SdkComponentHolder.initialize(RuntimeEnvironment.getApplication()).profileHolder.withProfile { profile = it }
        // Runs until the callback has set the profile, bounded by 15_000.
        Dart.runUntil(15_000) { profile != null }
        // Fails with ClassCastException if the profile is another kind of ProfileComponent.
        val component = profile as MessengerProfileComponent
        // The environment and uid match the init payload, and they are set before the user scope
        // is bound below.
        component.getAuthController().setAuthUid(AuthUid(AuthEnvironment.Testing, 42L))
        val user = AtomicReference<UserComponent?>()
        // The callback keeps the user component and returns Subscription.NULL; the binding itself
        // is closed at the end of the test.
        val binding = component.userScopeBridge.createCloseable { user.set(it); Subscription.NULL }
        Dart.runUntil(15_000) { user.get() != null }
        // Seeds chat 0/0/poll with 3 participants in one cache update, so the vote targets a
        // stored chat; flushUpdates runs before use closes the update.
        component.cacheStorage.beginUpdate().use {
            it.getChatInternalId("0/0/poll", "Drivers")
            it.updateChat(ChatData(chatId = "0/0/poll", name = "Drivers", participantsCount = 3L))
            it.flushUpdates()
        }

        // The actions work over the component's own cache, chat scope bridge and profile scope, so
        // the vote reaches that profile's graph.
        val actions = ChatActions2Impl(
            ChatActionsServer(), component.cacheStorage, RuntimeEnvironment.getApplication(),
            component.chatScopeBridge, component.profileScope
        )
        // Votes for answers 0 and 2 of the poll message at timestamp 500; the last two arguments
        // carry no original message.
        actions.votePoll(
            ChatRequests.createExistingChat("0/0/poll"),
            PollMessageVote("0/0/poll", 500L, listOf(0, 2), PollMessageVote.OperationType.SetVote, null, null)
        )
        val votes = component.getDatabase().pollDao
        // The controller stores the vote off the test thread, so the table is polled until a row
        // appears.
        Dart.runUntil(15_000) { votes.getAll().isNotEmpty() }
        // The backend stand-in never answers, so the vote stays pending.
        val vote = votes.getAll().single()
        // The row is keyed by chat id and message timestamp; positions [0, 2] are stored as "0,2".
        assertEquals("0/0/poll" to 500L, vote.chatId to vote.timestamp)
        assertEquals("0,2", vote.positions)
        binding.close()
    }
}
