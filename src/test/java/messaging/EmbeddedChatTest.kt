package messaging

import android.os.Looper
import android.view.ViewGroup
import com.yandex.messaging.isolated.MessengerChatFragment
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
import unnamed.IsolatedChatHost
import unnamed.MessengerPlatformPlugin
import unnamed.YaMessengerPlugin

/**
 * M3: one chat embedded in Flutter. Dart starts the session through the plugin the app's engine
 * registered; the host's platform-view side (the engine, standing in here) makes IsolatedChatHost in
 * the app's activity and lays its view out; the host places the chat fragment in its frame.
 */
@RunWith(RobolectricTestRunner::class)
class EmbeddedChatTest {

    @After
    fun tearDown() {
        YaMessengerPlugin.session.reset()
        FlutterEngineCache.getInstance().clear()
    }

    @Test
    fun anExistingChatIsPlacedInTheHostsFrame() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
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

        val request = OpenChatRequest.parse(
            JSONObject().put("runtimeType", "existing").put("chat_id", "0/0/abc").put("source", "driver_profile")
                .put("initial_text", "hello").put("callback_icons", JSONArray())
        )
        val host = IsolatedChatHost(activity, request)
        val frame = host.view as ViewGroup
        (activity.window.decorView as ViewGroup).addView(frame)
        frame.viewTreeObserver.dispatchOnGlobalLayout()
        shadowOf(Looper.getMainLooper()).idle()

        val fragment = activity.supportFragmentManager.findFragmentById(frame.id)
        assertTrue("the chat fragment is in the host's frame", fragment is MessengerChatFragment)
        assertEquals(frame, fragment!!.view?.parent)
        host.dispose()
    }
}
