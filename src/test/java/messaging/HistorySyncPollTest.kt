package messaging

import android.os.Looper
import com.yandex.messaging.auth.AuthEnvironment
import com.yandex.messaging.backend.MessengerBackend
import com.yandex.messaging.core.net.entities.proto.ChatHistoryResponse
import com.yandex.messaging.core.net.entities.proto.message.ClientMessage
import com.yandex.messaging.core.net.entities.proto.message.PlainMessage
import com.yandex.messaging.core.net.entities.proto.message.ReducedUserInfo
import com.yandex.messaging.core.net.entities.proto.message.ServerMessage
import com.yandex.messaging.core.net.entities.proto.message.ServerMessageInfo
import com.yandex.messaging.internal.authorized.UserComponent
import com.yandex.messaging.profile.MessengerProfileComponent
import com.yandex.messaging.profile.ProfileComponent
import com.yandex.messaging.sdk.SdkComponentHolder
import host.Dart
import io.flutter.embedding.engine.FlutterEngineCache
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.MessengerAnalytics
import unnamed.AuthUid
import unnamed.HistorySyncController
import unnamed.MessengerPlatformPlugin
import unnamed.OnlineReporter
import unnamed.Subscription
import unnamed.ThreadConfig
import unnamed.YaMessengerPlugin

/**
 * The history sync's poll (HistorySyncController) over the signed-in user's socket: a minute after it starts it asks
 * the backend for each chat's newest timestamps, and ten seconds after the answer it reports the chats whose newest
 * message never reached the client (the backend stand-in holds one more message than the client knows); a chat the
 * client is up to date with is not reported.
 */
@RunWith(RobolectricTestRunner::class)
class HistorySyncPollTest {

    @After
    fun tearDown() {
        MessengerBackend.accounts.clear()
        MessengerBackend.chats.clear()
        YaMessengerPlugin.session.reset()
        FlutterEngineCache.getInstance().clear()
    }

    private fun item(chatId: String, timestamp: Long, text: String) = ChatHistoryResponse.Item(
        ServerMessage(
            ServerMessageInfo(timestamp, ReducedUserInfo(null, "Dispatcher", "user-7", null, 1L), 0L),
            ClientMessage(plain = PlainMessage().also { it.chatId = chatId; it.timestamp = timestamp; it.text = text }),
        )
    )

    @Test
    fun aMessageTheClientNeverGotIsReportedUndelivered() {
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
        SdkComponentHolder.initialize(RuntimeEnvironment.getApplication()).profileHolder.withProfile { found = it }
        Dart.runUntil(15_000) { found != null }
        val profile = found as MessengerProfileComponent
        profile.getAuthController().setAuthUid(AuthUid(AuthEnvironment.Testing, 42L))
        val user = AtomicReference<UserComponent?>()
        val binding = profile.userScopeBridge.createCloseable { user.set(it); Subscription.NULL }
        Dart.runUntil(15_000) { user.get() != null }

        // The client knows both chats' last messages a second after the newest timestamp the profile's sync stored (the
        // poll asks from it, less its window, and other classes' syncs store theirs in the shared profile); the backend
        // holds a newer one in "0/0/late".
        val known = profile.cacheStorage.maxChatsTimestamp() + 1_000_000L
        val newer = known + 1_000_000L
        profile.cacheStorage.createMessageCacheUpdater().use {
            for (chatId in listOf("0/0/late", "0/0/fine")) it.updateChatTimestamp(it.getChatInternalId(chatId, chatId), known)
            it.flushUpdates()
        }
        MessengerBackend.chats["0/0/late"] = ChatHistoryResponse().apply {
            chatId = "0/0/late"
            messages = arrayOf(item(chatId, known, "Shift starts"), item(chatId, newer, "Gate 4 is closed"))
        }
        MessengerBackend.chats["0/0/fine"] = ChatHistoryResponse().apply {
            chatId = "0/0/fine"
            messages = arrayOf(item(chatId, known, "Good morning"))
        }

        val events = CopyOnWriteArrayList<Pair<String, Map<String, Any?>>>()
        val analytics = object : MessengerAnalytics {
            override fun reportEvent(event: String, params: Map<String, Any?>) { events += event to params }
            override fun reportError(message: String, error: Throwable) = Unit
        }
        val component = user.get()!!
        val sync = HistorySyncController(
            profile.dispatchers.logicHandler, dagger.Lazy { component.socketConnection }, component.chatScopeHolder,
            ThreadConfig(profile.backendConfigBridge, profile.sdk.configuration.experimentConfig, profile.environment),
            profile.cacheStorage, OnlineReporter(analytics), analytics, profile.profileRemovedDispatcher,
        )
        val started = AtomicBoolean()
        profile.dispatchers.logicHandler.post { sync.startPolling(); started.set(true) }
        Dart.runUntil(15_000) { started.get() }

        // The poll's timers run on the test clock: the request after 60 s, the answer's check 10 s after it. Past the
        // 59th second the clock moves a second at a time, so an answer a loaded machine handles late still gets its
        // 10 s (the next poll comes 60 s after the check).
        val main = shadowOf(Looper.getMainLooper())
        main.idleFor(Duration.ofSeconds(59))
        val end = System.currentTimeMillis() + 15_000
        var seconds = 59
        while (events.none { it.first == "undelivered message" } && seconds < 120 && System.currentTimeMillis() < end) {
            main.idleFor(Duration.ofSeconds(1))
            seconds++
            Thread.sleep(100)
        }
        Dart.runUntil(15_000) { events.any { it.first == "undelivered message" } }
        assertEquals(
            listOf(mapOf("threads" to false, "chat_id" to "0/0/late", "timestamp" to newer)),
            events.filter { it.first == "undelivered message" }.map { it.second },
        )
        assertEquals(
            listOf(mapOf("chat_id" to "0/0/late", "timestamp" to newer)),
            events.filter { it.first == "online undelivered" }.map { it.second },
        )
        profile.dispatchers.logicHandler.post { sync.stopPolling() }
        binding.close()
    }
}
