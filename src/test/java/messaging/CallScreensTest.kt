/*
 * Runs the call activities under Robolectric with the app's own Application, which puts a Flutter
 * engine in the cache at start. Before each test, initMessenger sends a JSON configuration through
 * that engine on the messenger platform channel and expects a null success. Each test builds an
 * activity from an intent, then uses Dart.runUntil to let Dart work for up to 15 seconds until the
 * expected view exists. After each test the plugin session is reset and the engine cache cleared,
 * so the next test starts its own engine state.
 */
package messaging

import android.app.KeyguardManager
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.yandex.messaging.action.MessagingAction
import com.yandex.messaging.activity.calls.MessengerCallActivity
import com.yandex.messaging.activity.calls.MessengerCallConfirmActivity
import com.yandex.messaging.internal.ExistingChat
import com.yandex.messaging.internal.entities.message.calls.CallParams
import com.yandex.messaging.internal.entities.message.calls.CallType
import com.yango.driver.beta.R
import host.Dart
import io.flutter.embedding.engine.FlutterEngineCache
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.MessengerPlatformPlugin
import unnamed.YaMessengerPlugin
import unnamed.actionFromBundle
import unnamed.toBundle

/**
 * The call screens from the app's start, with the messenger set up by Dart: A3 opened by a call link
 * asks before the call (the peer, the call's type) and, confirmed, opens the call screen for that
 * outgoing call; A2 (on a locked phone) shows the callee the call names and closes on hang up.
 */
@RunWith(RobolectricTestRunner::class)
class CallScreensTest {

    @Before
    fun initMessenger() {
        // The engine is looked up by id in the cache. The !! fails every test if application start
        // did not register it under that id.
        val dart = Dart(FlutterEngineCache.getInstance().get("flutter_yandex_driver_ui_engine")!!)
        // The whole configuration travels as one JSON string. It holds the common params,
        // including the nested passport and cloud token objects and an empty unsupported-languages
        // array, plus android_params.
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
        // A null success is the only answer accepted. Any error reply from the handler fails the
        // test before it starts.
        assertEquals(Dart.Reply.Success(null), dart.call(MessengerPlatformPlugin.METHOD_CHANNEL, "initMessenger", init))
    }

    @After
    fun tearDown() {
        // Both the session and the engine cache are held outside the test instance, so without
        // this the next test would reuse them.
        YaMessengerPlugin.session.reset()
        FlutterEngineCache.getInstance().clear()
    }

    @Test
    fun aCallLinkIsConfirmedBeforeTheCallStarts() {
        val link = Intent(RuntimeEnvironment.getApplication(), MessengerCallConfirmActivity::class.java)
            .setData(Uri.parse("messenger://chat/call?chat_id=u1_u2&type=video"))
        val activity = Robolectric.buildActivity(MessengerCallConfirmActivity::class.java, link).setup().get()
        // The confirm button is not present straight after setup(). The loop lets Dart run until
        // it is, or gives up after 15 seconds.
        Dart.runUntil(15_000) { activity.findViewById<View>(R.id.messaging_callConfirmButton) != null }

        // The link carries only chat_id and type, with no name, so the screen falls back to
        // "Unknown caller". The type=video parameter gives the "Video call" title.
        assertEquals("Unknown caller", activity.findViewById<TextView>(R.id.messaging_callNameView)!!.text.toString())
        assertEquals("Video call", activity.findViewById<TextView>(R.id.messaging_callConfirmTitle)!!.text.toString())

        activity.findViewById<View>(R.id.messaging_callConfirmButton)!!.performClick()
        // nextStartedActivity removes the intent from the shadow's queue, so each started activity
        // is read once.
        val call = shadowOf(activity).nextStartedActivity
        assertEquals(MessengerCallActivity::class.java.name, call.component!!.className)
        // The link's chat_id becomes ExistingChat("u1_u2") and type=video becomes CallType.VIDEO.
        // They travel as a bundled OpenOutgoingCall action that actionFromBundle reads back.
        assertEquals(
            MessagingAction.OpenOutgoingCall(ExistingChat("u1_u2"), CallParams(CallType.VIDEO)),
            actionFromBundle(call.extras!!)
        )
        // Once it has handed the call on, the confirm screen finishes itself.
        assertTrue(activity.isFinishing)

        // A call link without the chat to call (the harmless mistake) is no call confirmation: the screen closes.
        val bare = Robolectric.buildActivity(MessengerCallConfirmActivity::class.java, Intent(RuntimeEnvironment.getApplication(),
            MessengerCallConfirmActivity::class.java).setData(Uri.parse("messenger://chat/call?type=video"))).setup().get()
        // The screen is never clicked here. Finishing is the only outcome waited for, and the loop
        // stops as soon as it happens.
        Dart.runUntil(15_000) { bare.isFinishing }
        assertTrue(bare.isFinishing)
    }

    @Test
    fun theCallScreenShowsTheCalleeAndClosesOnHangUp() {
        // The name given in CallParams is the one the call screen must show in its name view.
        val action = MessagingAction.OpenOutgoingCall(ExistingChat("u1_u2"), CallParams(CallType.AUDIO, "Anna", null, "u2"))
        val intent = Intent(RuntimeEnvironment.getApplication(), MessengerCallActivity::class.java).putExtras(action.toBundle())
        // The phone is locked: the call screen shows over the lock screen and asks to dismiss it.
        val keyguard = RuntimeEnvironment.getApplication().getSystemService(KeyguardManager::class.java)
        // With the keyguard locked, the call screen has to work over the lock screen.
        shadowOf(keyguard).setKeyguardLocked(true)
        val activity = Robolectric.buildActivity(MessengerCallActivity::class.java, intent).setup().get()
        Dart.runUntil(15_000) { activity.findViewById<View>(R.id.messaging_callHangUpButton) != null }

        assertEquals("Anna", activity.findViewById<TextView>(R.id.messaging_callNameView)!!.text.toString())
        activity.findViewById<View>(R.id.messaging_callHangUpButton)!!.performClick()
        // A hang-up click finishes the activity at once, with no looper idling in between.
        assertTrue(activity.isFinishing)
    }
}
