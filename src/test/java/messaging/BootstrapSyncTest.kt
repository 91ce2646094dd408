package messaging

import android.os.Looper
import com.yandex.messaging.auth.AuthEnvironment
import com.yandex.messaging.backend.MessengerBackend
import com.yandex.messaging.core.net.entities.ChatData
import com.yandex.messaging.core.net.entities.proto.ChatHistoryResponse
import com.yandex.messaging.core.net.entities.proto.message.ClientMessage
import com.yandex.messaging.core.net.entities.proto.message.PlainMessage
import com.yandex.messaging.core.net.entities.proto.message.ReducedUserInfo
import com.yandex.messaging.core.net.entities.proto.message.ServerMessage
import com.yandex.messaging.core.net.entities.proto.message.ServerMessageInfo
import com.yandex.messaging.internal.authorized.UserComponent
import com.yandex.messaging.internal.authorized.sync.SyncSource
import com.yandex.messaging.profile.MessengerProfileComponent
import com.yandex.messaging.profile.ProfileComponent
import com.yandex.messaging.sdk.SdkComponentHolder
import com.yandex.messaging.sync.CrossProfileLazySyncSubscription
import host.Dart
import io.flutter.embedding.engine.FlutterEngineCache
import java.time.Duration
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AuthUid
import unnamed.MessengerPlatformPlugin
import unnamed.Subscription
import unnamed.YaMessengerPlugin

/**
 * The bootstrap sync over the signed-in user's graph: the chats only the backend holds are stored and make the chat
 * list; an answer with the version the client already holds writes none of its chats; a newer one does.
 */
@RunWith(RobolectricTestRunner::class)
class BootstrapSyncTest {

    @After
    fun tearDown() {
        MessengerBackend.accounts.clear()
        MessengerBackend.requests.clear()
        MessengerBackend.chats.clear()
        MessengerBackend.bootstrapVersion = 0L
        YaMessengerPlugin.session.reset()
        FlutterEngineCache.getInstance().clear()
    }

    /** The app started and signed in (Dart's initMessenger, the passport uid 42 the backend knows): the user's graph. */
    private fun signIn(): Pair<MessengerProfileComponent, UserComponent> {
        // The bootstraps other classes asked for stay in the stand-in's list (not all clear it): the counts start here.
        MessengerBackend.requests.clear()
        MessengerBackend.accounts[42L] = "guid-of-42"
        val dart = Dart(FlutterEngineCache.getInstance().get("flutter_yandex_driver_ui_engine")!!)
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
        assertEquals(Dart.Reply.Success(null), dart.call(MessengerPlatformPlugin.METHOD_CHANNEL, "initMessenger", init))
        var found: ProfileComponent? = null
        sdk.profileHolder.withProfile { found = it }
        Dart.runUntil(15_000) { found != null }
        val profile = found as MessengerProfileComponent
        profile.getAuthController().setAuthUid(AuthUid(AuthEnvironment.Testing, 42L))
        val user = AtomicReference<UserComponent?>()
        binding = profile.userScopeBridge.createCloseable { user.set(it); Subscription.NULL }
        Dart.runUntil(15_000) { user.get() != null }
        return profile to user.get()!!
    }

    private val sdk get() = SdkComponentHolder.initialize(RuntimeEnvironment.getApplication())
    private var binding: Subscription? = null

    /** A group chat the backend holds, with one message. */
    private fun hold(chatId: String, name: String) {
        MessengerBackend.chats[chatId] = ChatHistoryResponse().also {
            it.chatId = chatId
            it.chatInfo = ChatData(chatId = chatId, name = name, participantsCount = 3L)
            it.messages = arrayOf(ChatHistoryResponse.Item(ServerMessage(
                ServerMessageInfo(1_000_000L, ReducedUserInfo(null, "Dispatcher", "user-7", null, 1L), 0L),
                ClientMessage(plain = PlainMessage().also { m -> m.chatId = chatId; m.timestamp = 1_000_000L; m.text = "Gate 4" }),
            )))
        }
    }

    /** The chat list as the storage gives it: each row's chat id and name. */
    private fun chatList(profile: MessengerProfileComponent) = profile.cacheStorage.queryChats()
        .map { profile.cacheStorage.getChatInfoByInternalId(it.id()) }
        .associate { it.chatId to it.name }

    private fun bootstraps() = MessengerBackend.requests.count { it == "bootstrap" }

    @Test
    fun aChatOnlyTheBackendHoldsReachesTheChatList() {
        hold("0/0/night-shift", "Night shift")
        val (profile, _) = signIn()

        val lazySync = CrossProfileLazySyncSubscription(sdk.profileHolder)
        // The row is written before its info: the list is read once the chat's name is stored too.
        Dart.runUntil(15_000) { chatList(profile)["0/0/night-shift"] != null }
        assertEquals("Night shift", chatList(profile)["0/0/night-shift"])
        assertEquals(1, bootstraps())
        lazySync.close()
        // The sync manager's 5 s hold runs out here: the SDK's graph outlives the test (see SyncStartTest).
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(profile.dispatchers.logicLooper).idle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        shadowOf(profile.dispatchers.logicLooper).idle()
        binding?.close()
    }

    @Test
    fun anAnswerWithTheHeldVersionWritesNothing() {
        MessengerBackend.bootstrapVersion = 7L
        hold("0/0/day-shift", "Day shift")
        val (profile, user) = signIn()
        val controller = user.syncController()
        val logic = profile.dispatchers.logicHandler

        /** One sync through the controller, from the request to its end. */
        fun sync() {
            val count = bootstraps()
            val held = AtomicReference<Subscription?>()
            logic.post { held.set(controller.requestSync(false, true, SyncSource.Sync)) }
            Dart.runUntil(15_000) { held.get() != null && bootstraps() > count && !controller.syncingStateFlow.value }
            logic.post { held.get()!!.close() }
        }

        sync()
        Dart.runUntil(15_000) { "0/0/day-shift" in chatList(profile) }

        // The backend now holds another chat, its version unchanged: the client keeps what it has.
        MessengerBackend.chats["0/0/late-shift"] = ChatHistoryResponse().also {
            it.chatId = "0/0/late-shift"
            it.chatInfo = ChatData(chatId = "0/0/late-shift", name = "Late shift")
        }
        sync()
        assertFalse("0/0/late-shift" in chatList(profile))

        // A newer version: the chat is stored.
        MessengerBackend.bootstrapVersion = 8L
        sync()
        Dart.runUntil(15_000) { "0/0/late-shift" in chatList(profile) }
        binding?.close()
    }
}
