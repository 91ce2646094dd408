package messaging

import android.os.Looper
import com.yandex.messaging.backend.MessengerBackend
import com.yandex.messaging.core.net.entities.ChatData
import com.yandex.messaging.core.net.entities.proto.ChatHistoryResponse
import com.yandex.messaging.core.net.entities.proto.message.ClientMessage
import com.yandex.messaging.core.net.entities.proto.message.PlainMessage
import com.yandex.messaging.core.net.entities.proto.message.ReducedUserInfo
import com.yandex.messaging.core.net.entities.proto.message.ServerMessage
import com.yandex.messaging.core.net.entities.proto.message.ServerMessageInfo
import com.yandex.messaging.profile.MessengerProfileComponent
import com.yandex.messaging.profile.ProfileComponent
import com.yandex.messaging.sdk.SdkComponentHolder
import host.Dart
import java.time.Duration
import java.util.concurrent.ConcurrentHashMap
import io.flutter.embedding.engine.FlutterEngineCache
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.MessengerPlatformPlugin
import unnamed.YaMessengerPlugin

/**
 * M4: Dart registers a chat's unread count under a postfix and listens to the postfix's channel, through
 * the plugin the app's registrant added. A postfix streams once: a second registration is refused until
 * Dart cancels the first. (The count itself, from the profile's database: MessengerDatabaseTest.) While a count
 * streams, the profile's sync stays requested: a chat the backend holds is stored, read up to the user's seen marker.
 */
@RunWith(RobolectricTestRunner::class)
class UnreadCountStreamTest {
    private val channel = MessengerPlatformPlugin.METHOD_CHANNEL

    @After
    fun tearDown() {
        MessengerBackend.accounts.clear()
        MessengerBackend.chats.clear()
        YaMessengerPlugin.session.reset()
        FlutterEngineCache.getInstance().clear()
    }

    private fun registration(postfix: String, chatId: String = "0/0/abc") = JSONObject()
        .put("postfix", postfix)
        .put("open_chat_request", JSONObject().put("runtimeType", "existing").put("chat_id", chatId)
            .put("source", "driver_order").put("callback_icons", JSONArray()))
        .toString()

    private fun initMessenger(dart: Dart) {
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
        assertEquals(Dart.Reply.Success(null), dart.call(channel, "initMessenger", init))
    }

    @Test
    fun postfixStreamsOnceUntilCancelled() {
        val dart = Dart(FlutterEngineCache.getInstance().get("flutter_yandex_driver_ui_engine")!!)
        initMessenger(dart)
        assertEquals(Dart.Reply.Success(null), dart.call(channel, "registerChatUnreadMessagesCount", registration("order-1")))

        assertEquals(Dart.Reply.Success(null), dart.listen(MessengerPlatformPlugin.UNREAD_COUNT_CHANNEL + "order-1") {})

        val again = dart.call(channel, "registerChatUnreadMessagesCount", registration("order-1")) as Dart.Reply.Error
        assertEquals("coroutine_already_started", again.code)
        // Cancelling unregisters the postfix: it can be registered again.
        assertEquals(Dart.Reply.Success(null), dart.cancel(MessengerPlatformPlugin.UNREAD_COUNT_CHANNEL + "order-1"))
        assertEquals(Dart.Reply.Success(null), dart.call(channel, "registerChatUnreadMessagesCount", registration("order-1")))
        // The cancelled count had the profile's sync asked for: the sync manager holds it 5 s after (from when the cancel
        // reaches the logic looper), and the SDK's graph outlives the test.
        var found: ProfileComponent? = null
        SdkComponentHolder.initialize(RuntimeEnvironment.getApplication()).profileHolder.withProfile { found = it }
        Dart.runUntil(15_000) { found != null }
        val logic = shadowOf((found as MessengerProfileComponent).dispatchers.logicLooper)
        shadowOf(Looper.getMainLooper()).idle()
        logic.idle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        logic.idle()
    }

    private fun message(chatId: String, timestamp: Long, previous: Long, text: String) = ChatHistoryResponse.Item(ServerMessage(
        ServerMessageInfo(timestamp, ReducedUserInfo(null, "Anna", "user-2", null, 1L), previous),
        ClientMessage(plain = PlainMessage().also { it.chatId = chatId; it.timestamp = timestamp; it.text = text }),
    ))

    /**
     * Signed in (the backend registers the account), two chats the backend holds with two messages from another user:
     * streaming their counts syncs them (each stored with its newest message); the one whose seen marker is its newest
     * message has none unread. Mistake: a chat the backend does not hold counts nothing.
     */
    @Test
    fun aCountSyncsTheChatAndReadsItsSeenMarker() {
        MessengerBackend.accounts[42L] = "guid-of-42"
        val dart = Dart(FlutterEngineCache.getInstance().get("flutter_yandex_driver_ui_engine")!!)
        initMessenger(dart)
        var found: ProfileComponent? = null
        SdkComponentHolder.initialize(RuntimeEnvironment.getApplication()).profileHolder.withProfile { found = it }
        Dart.runUntil(15_000) { found != null }
        val profile = found as MessengerProfileComponent
        // The sync asks for the history after the newest message stored (other classes store theirs in the shared profile).
        val first = profile.cacheStorage.lastTimestamp() + 1_000_000L
        val second = first + 1_000_000L
        for ((id, seen) in listOf("0/0/yard" to 0L, "0/0/dock" to second)) {
            MessengerBackend.chats[id] = ChatHistoryResponse().also {
                it.chatId = id
                it.chatInfo = ChatData(chatId = id, name = id)
                it.messages = arrayOf(message(id, first, 0L, "Gate 3"), message(id, second, first, "Now"))
                it.ownerSeenMarker = seen
            }
        }
        val counts = ConcurrentHashMap<String, List<Int>>()
        for ((postfix, chatId) in listOf("yard" to "0/0/yard", "dock" to "0/0/dock", "none" to "0/0/not-held")) {
            assertEquals(Dart.Reply.Success(null), dart.call(channel, "registerChatUnreadMessagesCount", registration(postfix, chatId)))
            dart.listen(MessengerPlatformPlugin.UNREAD_COUNT_CHANNEL + postfix) { event ->
                val value = (event as Dart.Event.Success).value as Map<*, *>
                counts[postfix] = listOf((value["unread"] as Number).toInt(), (value["total"] as Number).toInt())
            }
        }
        Dart.runUntil(15_000) { counts["yard"] == listOf(1, 1) && counts["dock"] == listOf(0, 1) }
        assertEquals(listOf(1, 1), counts["yard"])
        assertEquals(listOf(0, 1), counts["dock"])
        assertEquals(listOf(0, 0), counts["none"])
        for (postfix in listOf("yard", "dock", "none")) dart.cancel(MessengerPlatformPlugin.UNREAD_COUNT_CHANNEL + postfix)
        // The sync manager holds the sync 5 s after its last subscriber leaves: the SDK's graph outlives the test.
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(profile.dispatchers.logicLooper).idle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        shadowOf(profile.dispatchers.logicLooper).idle()
    }
}
