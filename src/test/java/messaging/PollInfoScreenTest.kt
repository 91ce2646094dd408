/*
 * Sets up the messenger through the cached Flutter engine with an "initMessenger" call carrying
 * JSON parameters, then starts PollInfoActivity with poll arguments. It waits on Dart.runUntil
 * until the activity's BrickSlotView gains a child, checks the list's adapter and the visible
 * bottom bar, and clicks the header to finish the activity. A second activity without extras is
 * given one second and must leave its slot empty.
 */
package messaging

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yandex.bricks.BrickSlotView
import com.yandex.messaging.ui.pollinfo.PollInfoActivity
import com.yandex.messaging.ui.pollinfo.PollInfoAdapter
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
import org.robolectric.RuntimeEnvironment
import unnamed.ChatSource
import unnamed.MessengerPlatformPlugin
import unnamed.PollInfoArguments
import unnamed.YaMessengerPlugin

/**
 * A6 from the app's start: with the messenger set up by Dart, the poll results screen opened for a
 * poll shows its sheet (the results' list, the download bar: the chat rights check is off), and a
 * tap on the header closes it.
 */
@RunWith(RobolectricTestRunner::class)
class PollInfoScreenTest {

    @After
    fun tearDown() {
        // The plugin session and the engine cache are reset after the test so the next test starts
        // without this one's messenger setup.
        YaMessengerPlugin.session.reset()
        FlutterEngineCache.getInstance().clear()
    }

    @Test
    fun thePollResultsScreenOpensForAPoll() {
        // The engine must already be cached under this name when the test starts.
        val dart = Dart(FlutterEngineCache.getInstance().get("flutter_yandex_driver_ui_engine")!!)
        // The "initMessenger" parameters: common settings, including a passport uid of 42 and a
        // push token, and Android settings with logging off.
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
        // Setup succeeds only if the reply is a success with a null result.
        assertEquals(Dart.Reply.Success(null), dart.call(MessengerPlatformPlugin.METHOD_CHANNEL, "initMessenger", init))

        val intent = Intent(RuntimeEnvironment.getApplication(), PollInfoActivity::class.java)
            .putExtras(PollInfoArguments(ChatSource.PollInfo, "0/0/abc", 42L).toBundle())
        val activity = Robolectric.buildActivity(PollInfoActivity::class.java, intent).setup().get()
        // The activity's content is a single BrickSlotView, which stays childless until the sheet
        // is shown.
        val slot = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as BrickSlotView
        // Waits up to 15 seconds for the sheet to be placed in the slot.
        Dart.runUntil(15_000) { slot.childCount > 0 }

        val list = slot.findViewById<RecyclerView>(R.id.messaging_list)!!
        assertTrue(list.adapter is PollInfoAdapter)
        // The bottom bar is visible.
        assertEquals(View.VISIBLE, slot.findViewById<View>(R.id.messaging_bottom)!!.visibility)

        slot.findViewById<View>(R.id.messaging_header)!!.performClick()
        // The header click finishes the activity.
        assertTrue(activity.isFinishing)

        // Started without its arguments (the harmless mistake), the screen stays empty.
        val bare = Robolectric.buildActivity(PollInfoActivity::class.java, Intent(RuntimeEnvironment.getApplication(), PollInfoActivity::class.java)).setup().get()
        val empty = bare.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as BrickSlotView
        // Only one second is given here, because the slot is expected to stay empty.
        Dart.runUntil(1_000) { empty.childCount > 0 }
        assertEquals(0, empty.childCount)
    }
}
