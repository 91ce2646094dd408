package messaging

import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.yandex.messaging.backend.MessengerBackend
import com.yandex.messaging.core.net.entities.proto.message.ClientMessage
import com.yandex.messaging.core.net.entities.proto.message.PlainMessage
import com.yandex.messaging.core.net.entities.proto.message.ReducedUserInfo
import com.yandex.messaging.core.net.entities.proto.message.ServerMessage
import com.yandex.messaging.core.net.entities.proto.message.ServerMessageInfo
import com.yandex.messaging.internal.authorized.UserComponent
import com.yandex.messaging.isolated.MessengerChatFragment
import com.yandex.messaging.profile.MessengerProfileComponent
import com.yandex.messaging.profile.ProfileComponent
import com.yandex.messaging.sdk.SdkComponentHolder
import com.yandex.messaging.ui.timeline.ChatTimelineParams
import com.yango.driver.beta.R
import host.Dart
import io.flutter.embedding.engine.FlutterEngineCache
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.yandex.pro.ya_messenger_platform.logic.chats.OpenChatRequest
import ru.yandex.taximeter.yandex_driver.MainActivity
import java.util.concurrent.atomic.AtomicReference
import unnamed.ChatRepository
import unnamed.ChatRequests
import unnamed.IsolatedChatHost
import unnamed.MessengerPlatformPlugin
import unnamed.ServerMessageBuilder
import unnamed.Subscription
import unnamed.YaMessengerPlugin

/**
 * M3: one chat embedded in Flutter. Dart starts the session through the plugin the app's engine
 * registered; the host's platform-view side (the engine, standing in here) makes IsolatedChatHost in
 * the app's activity and lays its view out; the host places the chat fragment in its frame, whose timeline
 * shows the chat's stored rows.
 */
@RunWith(RobolectricTestRunner::class)
class EmbeddedChatTest {

    @After
    fun tearDown() {
        MessengerBackend.accounts.clear()
        YaMessengerPlugin.session.reset()
        FlutterEngineCache.getInstance().clear()
    }

    /** Dart's init on the app's engine. */
    private fun initMessenger() {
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
    }

    /** The host's platform view for Dart's request to open [chatId], laid out in [activity]'s window. */
    private fun placeChat(activity: MainActivity, chatId: String): Pair<IsolatedChatHost, ViewGroup> {
        val request = OpenChatRequest.parse(
            JSONObject().put("runtimeType", "existing").put("chat_id", chatId).put("source", "driver_profile")
                .put("initial_text", "hello").put("callback_icons", JSONArray())
        )
        val host = IsolatedChatHost(activity, request)
        val frame = host.view as ViewGroup
        (activity.window.decorView as ViewGroup).addView(frame)
        frame.viewTreeObserver.dispatchOnGlobalLayout()
        shadowOf(Looper.getMainLooper()).idle()
        return host to frame
    }

    @Test
    fun anExistingChatIsPlacedInTheHostsFrame() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        initMessenger()
        val (host, frame) = placeChat(activity, "0/0/abc")

        val fragment = activity.supportFragmentManager.findFragmentById(frame.id)
        assertTrue("the chat fragment is in the host's frame", fragment is MessengerChatFragment)
        assertEquals(frame, fragment!!.view?.parent)
        // Dart gave no support context: the chat's arguments carry none (no bot request is sent on opening).
        assertEquals(null, ChatTimelineParams(fragment.requireArguments()).supportContextJson)
        host.dispose()
        // Disposed, the host takes its chat fragment out of the activity.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("the chat fragment is removed", activity.supportFragmentManager.fragments.none { it is MessengerChatFragment })
        // A context that is no FragmentActivity can't host the chat: refused.
        val request = OpenChatRequest.parse(JSONObject().put("runtimeType", "existing").put("chat_id", "0/0/abc").put("source", "s").put("callback_icons", JSONArray()))
        val refused = runCatching { IsolatedChatHost(activity.application, request) }.exceptionOrNull()
        assertEquals("IncorrectActivityTypeException", refused?.javaClass?.simpleName)
    }

    /** The chat's theme holds in the host's activity while the chat is placed; disposed, the activity's own theme is back. */
    @Test
    fun aDisposedChatGivesTheActivityItsOwnThemeBack() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        initMessenger()
        fun chatBackground() = TypedValue().takeIf { activity.theme.resolveAttribute(R.attr.messaging_backgroundColor, it, true) }?.data
        assertEquals(null, chatBackground())
        val (host, _) = placeChat(activity, "0/0/abc")
        assertEquals(0xFF000000.toInt(), chatBackground())

        host.dispose()
        assertEquals(null, chatBackground())
        // Placed again, the chat has its theme again.
        val (again, _) = placeChat(activity, "0/0/abc")
        assertEquals(0xFF000000.toInt(), chatBackground())
        again.dispose()
    }

    /** With the account registered and a text message stored in the chat (its own: the profile outlives the test), the row shows. */
    @Test
    fun anEmbeddedChatShowsItsStoredTextRow() {
        MessengerBackend.accounts[42L] = "guid-of-42"
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        initMessenger()
        var profile: ProfileComponent? = null
        SdkComponentHolder.initialize(activity).profileHolder.withProfile { profile = it }
        Dart.runUntil(15_000) { profile != null }
        val messenger = profile as MessengerProfileComponent
        val user = AtomicReference<UserComponent?>()
        messenger.userScopeBridge.createCloseable { user.set(it); Subscription.NULL }.use {
            Dart.runUntil(15_000) { user.get() != null }
        }
        messenger.cacheStorage.createMessageCacheUpdater().use {
            it.getChatInternalId("0/0/embedded-room", "Order chat")
            it.flushUpdates()
        }
        val chat = ChatRepository(messenger.getDatabase()).getChatByRequest(ChatRequests.createExistingChat("0/0/embedded-room"))!!
        val message = ServerMessage(
            ServerMessageInfo(1_000_000L, ReducedUserInfo(null, "Anna", "user-2", null, 1L), 0L),
            ClientMessage(plain = PlainMessage().also { it.chatId = "0/0/embedded-room"; it.timestamp = 1_000_000L; it.text = "The car is at gate 3" }),
        )
        messenger.cacheStorage.createMessageCacheUpdater().use {
            it.storeMessage(chat, ServerMessageBuilder().build(message)!!, false)
            it.flushUpdates()
        }

        val (host, frame) = placeChat(activity, "0/0/embedded-room")
        var row: TextView? = null
        val end = System.currentTimeMillis() + 15_000
        while (row == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            row = findText(frame, "The car is at gate 3")
            Thread.sleep(10)
        }
        assertTrue("the stored message's row is shown", row?.isShown == true)
        host.dispose()
    }

    private fun findText(view: View, text: String): TextView? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }
}
