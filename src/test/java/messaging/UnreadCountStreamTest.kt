package messaging

import host.Dart
import io.flutter.embedding.engine.FlutterEngineCache
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.MessengerPlatformPlugin
import unnamed.YaMessengerPlugin

/**
 * M4: Dart registers a chat's unread count under a postfix and listens to the postfix's channel, through
 * the plugin the app's registrant added. A postfix streams once: a second registration is refused until
 * Dart cancels the first. (The count itself, from the profile's database: MessengerDatabaseTest.)
 */
@RunWith(RobolectricTestRunner::class)
class UnreadCountStreamTest {
    private val channel = MessengerPlatformPlugin.METHOD_CHANNEL

    @After
    fun tearDown() {
        YaMessengerPlugin.session.reset()
        FlutterEngineCache.getInstance().clear()
    }

    private fun registration(postfix: String) = JSONObject()
        .put("postfix", postfix)
        .put("open_chat_request", JSONObject().put("runtimeType", "existing").put("chat_id", "0/0/abc")
            .put("source", "driver_order").put("callback_icons", JSONArray()))
        .toString()

    @Test
    fun postfixStreamsOnceUntilCancelled() {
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
        assertEquals(Dart.Reply.Success(null), dart.call(channel, "initMessenger", init))
        assertEquals(Dart.Reply.Success(null), dart.call(channel, "registerChatUnreadMessagesCount", registration("order-1")))

        assertEquals(Dart.Reply.Success(null), dart.listen(MessengerPlatformPlugin.UNREAD_COUNT_CHANNEL + "order-1") {})

        val again = dart.call(channel, "registerChatUnreadMessagesCount", registration("order-1")) as Dart.Reply.Error
        assertEquals("coroutine_already_started", again.code)
        // Cancelling unregisters the postfix: it can be registered again.
        assertEquals(Dart.Reply.Success(null), dart.cancel(MessengerPlatformPlugin.UNREAD_COUNT_CHANNEL + "order-1"))
        assertEquals(Dart.Reply.Success(null), dart.call(channel, "registerChatUnreadMessagesCount", registration("order-1")))
    }
}
