package messaging

import android.os.Looper
import com.yandex.messaging.core.net.entities.ChatData
import com.yandex.messaging.core.net.entities.proto.message.ReducedUserInfo
import com.yandex.messaging.internal.entities.Message
import com.yandex.messaging.internal.entities.TextMessageData
import com.yandex.messaging.profile.MessengerProfileComponent
import com.yandex.messaging.profile.ProfileComponent
import com.yandex.messaging.sdk.SdkComponentHolder
import host.Dart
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
import java.time.Duration
import unnamed.MessengerPlatformPlugin
import unnamed.YaMessengerPlugin

/**
 * M2/M4: a chat the server sent with two messages (as the sync hands a history answer to the cache's updater:
 * the chat, then each message) is stored in the profile's database; at commit the transaction's changes reach
 * the storage's observers, so the chat's unread count that Dart follows becomes 2 of 2, and the chat stands in
 * the chat list with its last message. The chat's read marker then makes both read.
 */
@RunWith(RobolectricTestRunner::class)
class ServerChatStorageTest {

    @After
    fun tearDown() {
        YaMessengerPlugin.session.reset()
        FlutterEngineCache.getInstance().clear()
    }

    private fun message(timestamp: Long, prev: Long, text: String) = Message("0/0/srv", timestamp).apply {
        senderId = "user-7"
        sender = ReducedUserInfo(null, "Dispatcher", "user-7", null, 1L)
        prevTimestamp = prev
        payload = TextMessageData().also { it.text = text }
    }

    @Test
    fun aChatFromTheServerShowsWithItsUnreadCount() {
        val dart = Dart(FlutterEngineCache.getInstance().get("flutter_yandex_driver_ui_engine")!!)
        val channel = MessengerPlatformPlugin.METHOD_CHANNEL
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
        val registration = JSONObject()
            .put("postfix", "order-msgs")
            .put("open_chat_request", JSONObject().put("runtimeType", "existing").put("chat_id", "0/0/srv")
                .put("source", "driver_order").put("callback_icons", JSONArray()))
            .toString()
        assertEquals(Dart.Reply.Success(null), dart.call(channel, "registerChatUnreadMessagesCount", registration))
        val counts = mutableListOf<List<Long>>()
        dart.listen(MessengerPlatformPlugin.UNREAD_COUNT_CHANNEL + "order-msgs") { event ->
            val count = (event as Dart.Event.Success).value as Map<*, *>
            counts += listOf(count["unread"], count["total"]).map { (it as Number).toLong() }
        }
        Dart.runUntil(15_000) { counts.isNotEmpty() }
        assertEquals(listOf(0L, 0L), counts.last())

        var profile: ProfileComponent? = null
        SdkComponentHolder.initialize(RuntimeEnvironment.getApplication()).profileHolder.withProfile { profile = it }
        Dart.runUntil(15_000) { profile != null }
        val storage = (profile as MessengerProfileComponent).cacheStorage
        storage.beginUpdate().use {
            it.getChatInternalId("0/0/srv", "Order 123")
            it.updateChat(ChatData(chatId = "0/0/srv", name = "Order 123", participantsCount = 2L))
            it.putMessage(message(1_000_000L, 0L, "Where are you?"))
            it.putMessage(message(2_000_000L, 1_000_000L, "I am at the entrance"))
            it.flushUpdates()
        }
        Dart.runUntil(15_000) { counts.last() == listOf(2L, 2L) }
        assertEquals(listOf(2L, 2L), counts.last())

        // The profile (and its database) is the SDK's for the whole run: other tests' chats may stand beside it.
        val row = storage.queryChats().single { it.chatId() == "0/0/srv" }
        val database = profile!!.getDatabase()
        val internalId = row.id()
        assertEquals("I am at the entrance", database.chatDao.getChatLastMessageText(internalId))
        assertEquals("Order 123", database.chatDao.getChatTitle(internalId))

        storage.createMessageCacheUpdater().use {
            it.updateChatReadMarker(internalId, 2_000_000L, 2L)
            it.flushUpdates()
        }
        Dart.runUntil(15_000) { counts.last() == listOf(0L, 2L) }
        assertEquals(listOf(0L, 2L), counts.last())
        assertEquals(Dart.Reply.Success(null), dart.cancel(MessengerPlatformPlugin.UNREAD_COUNT_CHANNEL + "order-msgs"))
        // The count kept the profile's sync asked for: the sync manager holds it 5 s after, and the SDK's graph outlives
        // the test.
        val logic = shadowOf((profile as MessengerProfileComponent).dispatchers.logicLooper)
        shadowOf(Looper.getMainLooper()).idle()
        logic.idle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        logic.idle()
    }
}
