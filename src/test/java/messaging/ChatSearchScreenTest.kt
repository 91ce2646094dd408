package messaging

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.yandex.messaging.backend.MessengerBackend
import com.yango.driver.beta.R
import host.AndroidHost
import host.StartConsole
import io.flutter.embedding.engine.FlutterEngineCache
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import unnamed.YaMessengerPlugin

/**
 * Search in a chat through the start console, as a user drives it: the chat's info's search row opens the chat with
 * the search field, a text found brings the newest message holding it on screen, a text found nowhere moves nothing,
 * and Back stops the search. Drawn natively, as the console draws.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatSearchScreenTest {

    /**
     * Idles the main looper so posted work finishes before the shared static state is cleared.
     * That state is the backend maps, the plugin session and the engine cache, and it would
     * otherwise leak into the next test.
     */
    @After
    fun tearDown() {
        shadowOf(Looper.getMainLooper()).idle()
        MessengerBackend.accounts.remove(77L)
        MessengerBackend.chats.remove("0/0/fleet")
        MessengerBackend.members.remove("0/0/fleet")
        listOf("viktor", "olga", "pavel").forEach { MessengerBackend.users.remove(it) }
        YaMessengerPlugin.session.reset()
        FlutterEngineCache.getInstance().clear()
    }

    @Test
    fun theChatsSearchScrollsToTheNewestMessageFound() {
        // Three specific messages are followed by 22 "Shift N report" fillers. The fillers keep
        // both car-12 messages off the first screen, which the 4001 snapshot checks.
        val messages = JSONArray(listOf("Tyres are changed on car 12.", "Car 12 is at the depot.", "Fuel cards renewed for March.")
            .plus((1..22).map { "Shift $it report is filed." }).map { JSONObject().put("from", "pavel").put("text", it) })
        // Only viktor has uid 77, the passport uid in init below, so viktor is the signed-in user.
        // The messages array is attached to the parsed chat afterwards.
        MessengerBackend.load(JSONObject("""{"users": [{"guid": "viktor", "uid": 77, "name": "Viktor"}, {"guid": "olga", "name": "Olga"},
            {"guid": "pavel", "name": "Pavel"}], "chats": [{"id": "0/0/fleet", "name": "Fleet news", "members": ["viktor", "olga", "pavel"]}]}""")
            .apply { getJSONArray("chats").getJSONObject(0).put("messages", messages) })
        val init = """{"common_params":{"workspace_id":"driver-workspace","xiva_app_name":"driver","env":"testing","locale":"en-US",""" +
            """"passport_params":{"uid":77,"environment":"testing"},"cloud_token":{"token":"push-token","token_type":"fcm"},"theme":"light",""" +
            """"translator_unsupported_languages":[]},"android_params":{"is_logging_enabled":false}}"""
        // The postfix "fleet" names the unread-count channel that is listened to and later
        // cancelled.
        val register = """{"postfix":"fleet","open_chat_request":{"runtimeType":"existing","chat_id":"0/0/fleet","source":"driver_profile","callback_icons":[]}}"""
        val host = AndroidHost()
        val out = mutableListOf<String>()
        val shown = mutableMapOf<String, List<String>>()
        var typed = ""
        // The screen as each wait leaves it: the search started, a text found, a text found nowhere, the search stopped.
        StartConsole.run(listOf("call ya_messenger/platform initMessenger ${JSONObject.quote(init)}",
            "call ya_messenger/platform registerChatUnreadMessagesCount ${JSONObject.quote(register)}",
            "listen ya_messenger/platform/unread_messages_count/fleet", "wait 3000", "start com.yandex.messaging.activity.MessengerActivity",
            "wait 6000", "tap Fleet news", "wait 4000", "tap Fleet news", "wait 4000", "tap Search in channel", "wait 4001",
            "type @id/messaging_chatSearchInput car 12", "wait 3001", "type @id/messaging_chatSearchInput zzz", "wait 3002",
            "back", "wait 2001", "cancel ya_messenger/platform/unread_messages_count/fleet", "wait 6001"), host) {
            // Runs for each console line; on a wait, it flattens the texts of all windows into the
            // snapshot for that duration.
            if (it.startsWith("wait ")) shown[it.split(" ")[1]] = host.windows().flatMap { window -> texts(window) }
            // Reads the search field after "zzz" is typed, showing the text was entered even
            // though the screen does not change.
            if (it.startsWith("wait 3002")) typed = host.windows().first().findViewById<EditText>(R.id.messaging_chatSearchInput)!!.text.toString()
            out += it
        }
        // Any console output starting with "error" fails the test.
        assertEquals(emptyList<String>(), out.filter { it.startsWith("error") })
        // Fields appear in snapshots as "@" plus their view id, as texts records them.
        val search = "@${R.id.messaging_chatSearchInput}"
        val input = "@${R.id.messaging_chatInput}"
        assertTrue(search in shown["4001"]!! && input !in shown["4001"]!! && "Car 12 is at the depot." !in shown["4001"]!!)
        assertTrue("Car 12 is at the depot." in shown["3001"]!! && "Tyres are changed on car 12." !in shown["3001"]!!)
        // A query found nowhere leaves the screen exactly as the car-12 match left it.
        assertEquals(shown["3001"], shown["3002"])
        assertEquals("zzz", typed)
        assertTrue(input in shown["2001"]!!)
        assertFalse(search in shown["2001"]!!)
    }

    /** The texts on screen, a field by its id. */
    private fun texts(view: View): List<String> = when {
        // Views that are hidden or have no visible rectangle (clipped or scrolled off) are skipped
        // together with their children.
        !view.isShown || !view.getGlobalVisibleRect(Rect()) -> emptyList()
        // The EditText branch must precede the TextView one, because EditText extends TextView and
        // its typed text would otherwise be recorded.
        view is EditText -> listOf("@${view.id}")
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
