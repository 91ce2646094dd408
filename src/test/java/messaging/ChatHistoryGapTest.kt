package messaging

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.yandex.messaging.activity.MessengerActivity
import com.yandex.messaging.backend.MessengerBackend
import com.yandex.messaging.core.net.entities.ChatData
import com.yandex.messaging.core.net.entities.proto.ChatHistoryResponse
import com.yandex.messaging.core.net.entities.proto.HistoryRequest
import com.yandex.messaging.core.net.entities.proto.message.ClientMessage
import com.yandex.messaging.core.net.entities.proto.message.PlainMessage
import com.yandex.messaging.core.net.entities.proto.message.ReducedUserInfo
import com.yandex.messaging.core.net.entities.proto.message.ServerMessage
import com.yandex.messaging.core.net.entities.proto.message.ServerMessageInfo
import host.Dart
import io.flutter.embedding.engine.FlutterEngineCache
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.yandex.messaging.profile.MessengerProfileComponent
import com.yandex.messaging.profile.ProfileComponent
import com.yandex.messaging.sdk.SdkComponentHolder
import org.robolectric.RuntimeEnvironment
import java.time.Duration
import unnamed.MessengerLauncher
import unnamed.MessengerPlatformPlugin
import unnamed.YaMessengerPlugin

/**
 * An opened chat's history from the backend, from the app's start: the chat the cache lacks is opened by its link,
 * and the messages before the newest one the cache got are asked of the backend (its stand-in holding them) for the
 * gap below it, stored, and shown.
 */
@RunWith(RobolectricTestRunner::class)
class ChatHistoryGapTest {

    private val screens = ArrayList<org.robolectric.android.controller.ActivityController<MessengerActivity>>()

    @After
    fun tearDown() {
        screens.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        MessengerBackend.accounts.clear()
        MessengerBackend.chats.clear()
        MessengerBackend.requests.clear()
        YaMessengerPlugin.session.reset()
        FlutterEngineCache.getInstance().clear()
    }

    private fun message(chatId: String, timestamp: Long, previous: Long, text: String) = ChatHistoryResponse.Item(ServerMessage(
        ServerMessageInfo(timestamp, ReducedUserInfo(null, "Anna", "user-2", null, 1L), previous),
        ClientMessage(plain = PlainMessage().also { it.chatId = chatId; it.timestamp = timestamp; it.text = text }),
    ))

    private fun findText(view: View, text: String): TextView? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun anOpenedChatLoadsTheHistoryItsCacheLacks() {
        MessengerBackend.accounts[42L] = "guid-of-42"
        val host = Robolectric.buildActivity(ru.yandex.taximeter.yandex_driver.MainActivity::class.java).setup().get()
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

        var profile: ProfileComponent? = null
        SdkComponentHolder.initialize(RuntimeEnvironment.getApplication()).profileHolder.withProfile { profile = it }
        Dart.runUntil(15_000) { profile != null }
        val messenger = profile as MessengerProfileComponent
        // The sync asks for the history after the newest message stored, and other classes store theirs in the shared
        // profile (some at the wall clock's time): the depot's messages come after all of them.
        val first = messenger.cacheStorage.lastTimestamp() + 1_000_000L
        val second = first + 1_000_000L
        MessengerBackend.chats["0/0/depot"] = ChatHistoryResponse().also {
            it.chatId = "0/0/depot"
            it.chatInfo = ChatData(chatId = "0/0/depot", name = "Depot")
            it.messages = arrayOf(
                message("0/0/depot", first, 0L, "Who takes the night shift?"),
                message("0/0/depot", second, first, "I do."),
            )
        }

        // The host's lazy sync stores each held chat with its newest message (the sync asks for one a chat).
        val sync = MessengerLauncher(host).createLazySyncSubscription()
        val database = messenger.getDatabase()
        fun stored(timestamp: Long) = database.chatDao.getChatInternalId("0/0/depot")?.let { chat ->
            database.messageDao.queryByTimestamp(chat, timestamp).use { it.count }
        } == 1
        Dart.runUntil(15_000) { stored(second) }
        assertFalse(stored(first))

        assertTrue(MessengerLauncher(host).openLinkInMessenger(Uri.parse("messenger://chat/open?chat_id=0/0/depot"), null))
        val screen = Robolectric.buildActivity(MessengerActivity::class.java, shadowOf(host).nextStartedActivity)
            .also { screens += it }.setup().get()
        var row: TextView? = null
        val end = System.currentTimeMillis() + 15_000
        while (row?.isShown != true && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
            row = findText(screen.window.decorView, "Who takes the night shift?")
        }
        assertTrue(row!!.isShown)
        // The gap below the newest message was asked of the backend for this chat.
        assertTrue(MessengerBackend.requests.any { it is HistoryRequest && it.chatId == "0/0/depot" })
        sync.close()
        // The sync manager's 5 s hold runs out here (as in BootstrapSyncTest): the SDK's graph outlives the test.
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(messenger.dispatchers.logicLooper).idle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        shadowOf(messenger.dispatchers.logicLooper).idle()
    }
}
