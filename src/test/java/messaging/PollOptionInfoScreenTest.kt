/*
 * Sets up the messenger through the cached Flutter engine, then starts PollOptionInfoActivity with
 * one answer's arguments and waits until its BrickSlotView gains a child. It finds the single
 * RecyclerView and the first ImageView by walking the slot's views level by level, checks the
 * voters adapter and its zero items, and clicks the ImageView to finish the activity. A second
 * activity started without extras must leave its slot empty after one second.
 */
package messaging

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.yandex.bricks.BrickSlotView
import com.yandex.messaging.ui.polloptioninfo.PollOptionInfoActivity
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
import unnamed.PollOptionInfoArguments
import unnamed.PollVotersAdapter
import unnamed.YaMessengerPlugin

/**
 * A7 from the app's start: with the messenger set up by Dart, the voters screen opened for a poll's
 * answer shows the answer's voters list (empty: no user is signed in, so the voters are not asked
 * for), and its close button closes it.
 */
@RunWith(RobolectricTestRunner::class)
class PollOptionInfoScreenTest {

    @After
    fun tearDown() {
        // The plugin session and the engine cache are reset after the test so the next test starts
        // without this one's messenger setup.
        YaMessengerPlugin.session.reset()
        FlutterEngineCache.getInstance().clear()
    }

    @Test
    fun theVotersScreenOpensForAnAnswer() {
        // The engine must already be cached under this name when the test starts.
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
        // Setup succeeds only if the reply is a success with a null result.
        assertEquals(Dart.Reply.Success(null), dart.call(MessengerPlatformPlugin.METHOD_CHANNEL, "initMessenger", init))

        // Chat "0/0/abc" at timestamp 42, with the last value 1 set alongside two nulls.
        val arguments = PollOptionInfoArguments(ChatSource.PollInfo, "0/0/abc", 42L, null, null, 1)
        val intent = Intent(RuntimeEnvironment.getApplication(), PollOptionInfoActivity::class.java)
            .putExtras(arguments.toBundle())
        val activity = Robolectric.buildActivity(PollOptionInfoActivity::class.java, intent).setup().get()
        val slot = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as BrickSlotView
        // Waits up to 15 seconds for the screen to be placed in the slot.
        Dart.runUntil(15_000) { slot.childCount > 0 }

        // A breadth-first walk: each level holds the children of the previous one, and the walk
        // ends at the first empty level. The sequence is recomputed every time views is iterated.
        val views = generateSequence(listOf<View>(slot)) { level ->
            level.flatMap { (it as? ViewGroup)?.children.orEmpty() }.ifEmpty { null }
        }.flatten()
        // single requires exactly one RecyclerView anywhere under the slot.
        val list = views.filterIsInstance<RecyclerView>().single()
        assertTrue(list.adapter is PollVotersAdapter)
        // Zero voters are listed for this answer.
        assertEquals(0, list.adapter!!.itemCount)

        // The first ImageView in breadth-first order is the one clicked, and the activity must
        // then be finishing.
        views.filterIsInstance<ImageView>().first().performClick()
        assertTrue(activity.isFinishing)

        // Started without its arguments (the harmless mistake), the screen stays empty.
        val bare = Robolectric.buildActivity(PollOptionInfoActivity::class.java, Intent(RuntimeEnvironment.getApplication(), PollOptionInfoActivity::class.java)).setup().get()
        val empty = bare.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as BrickSlotView
        // Only one second is given here, because the slot is expected to stay empty.
        Dart.runUntil(1_000) { empty.childCount > 0 }
        assertEquals(0, empty.childCount)
    }
}
