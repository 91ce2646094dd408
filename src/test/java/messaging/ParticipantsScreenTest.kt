/*
 * Drives the start console against an AndroidHost under Robolectric. It loads a group chat with
 * three members into MessengerBackend, initialises the messenger plugin, registers an unread-count
 * listener, then opens MessengerActivity and taps through to the participants list. The run's
 * callback receives each console output line. The test keeps the tap and error lines, snapshots
 * the visible texts at one wait, and checks which fragment is in front at the end. tearDown
 * removes what load added and resets the plugin session and the Flutter engine cache.
 */
package messaging

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.yandex.messaging.activity.MessengerActivity
import com.yango.driver.beta.R
import com.yandex.messaging.backend.MessengerBackend
import host.AndroidHost
import host.StartConsole
import io.flutter.embedding.engine.FlutterEngineCache
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import unnamed.ChatSource
import unnamed.ContactInfoArguments
import unnamed.YaMessengerPlugin

/**
 * A1c through the start console, as a user drives it: a group chat's participants screen, its search and a member's row.
 * Drawn natively, as the console draws.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ParticipantsScreenTest {

    @After
    fun tearDown() {
        // Idling the main looper first lets work posted during the run finish before the shared
        // backend maps are cleared.
        shadowOf(Looper.getMainLooper()).idle()
        MessengerBackend.accounts.remove(77L)
        MessengerBackend.chats.remove("0/0/fleet")
        MessengerBackend.members.remove("0/0/fleet")
        listOf("viktor", "olga", "pavel").forEach { MessengerBackend.users.remove(it) }
        YaMessengerPlugin.session.reset()
        FlutterEngineCache.getInstance().clear()
    }

    @Test
    fun aGroupChatsParticipantsAreListedSearchedAndOpened() {
        // Seeds three users, one of them with uid 77, matching passport_params.uid in init and the
        // account removed in tearDown. It also seeds one chat that has all three as members and
        // one message.
        MessengerBackend.load(JSONObject("""{"users": [{"guid": "viktor", "uid": 77, "name": "Viktor"}, {"guid": "olga", "name": "Olga"},
            {"guid": "pavel", "name": "Pavel"}], "chats": [{"id": "0/0/fleet", "name": "Fleet news", "members": ["viktor", "olga", "pavel"],
            "messages": [{"from": "pavel", "text": "Tyres are changed."}]}]}"""))
        val init = """{"common_params":{"workspace_id":"driver-workspace","xiva_app_name":"driver","env":"testing","locale":"en-US",""" +
            """"passport_params":{"uid":77,"environment":"testing"},"cloud_token":{"token":"push-token","token_type":"fcm"},"theme":"light",""" +
            """"translator_unsupported_languages":[]},"android_params":{"is_logging_enabled":false}}"""
        // The postfix fleet names the channel that the script later listens to and cancels.
        val register = """{"postfix":"fleet","open_chat_request":{"runtimeType":"existing","chat_id":"0/0/fleet","source":"driver_profile","callback_icons":[]}}"""
        val host = AndroidHost()
        val out = mutableListOf<String>()
        var listed = emptyList<String>()
        // The screen as the wait after the participants row's tap leaves it.
        StartConsole.run(listOf("call ya_messenger/platform initMessenger ${JSONObject.quote(init)}",
            "call ya_messenger/platform registerChatUnreadMessagesCount ${JSONObject.quote(register)}",
            "listen ya_messenger/platform/unread_messages_count/fleet", "wait 3000", "start com.yandex.messaging.activity.MessengerActivity",
            "wait 6000", "tap Fleet news", "wait 4000", "tap Fleet news", "wait 4000", "tap Participants", "wait 5000",
            "type @id/messaging_participantsSearchInput xyz", "wait 3000", "tap Olga",
            "type @id/messaging_participantsSearchInput ol", "wait 3000", "tap Pavel", "tap Olga", "wait 4000",
            "cancel ya_messenger/platform/unread_messages_count/fleet", "wait 6001"), host) {
            // Collects texts from every window the host reports, walking each view tree with
            // texts.
            if (it.startsWith("wait 5000")) listed = host.windows().flatMap { window -> texts(window) }
            out += it
        }
        assertTrue(listed.containsAll(listOf("Viktor", "Olga", "Pavel")))
        // After searching xyz the first name tap finds no view. After searching ol the next tap
        // fails on a name the search left out, and the last tap succeeds. The taps before the
        // search all find their views.
        assertEquals(listOf(
            "tap Fleet news -> tapped", "tap Fleet news -> tapped", "tap Participants -> tapped",
            "error tap Olga: No view in front shows Olga", "error tap Pavel: No view in front shows Pavel", "tap Olga -> tapped",
        ), out.filter { it.startsWith("tap ") || it.startsWith("error") })
        // Tapping a member's row leaves a fragment in the front activity's fragment_container. Its
        // arguments carry the participants-list source and the tapped member's guid.
        val shown = (host.frontActivity as MessengerActivity).supportFragmentManager.findFragmentById(R.id.fragment_container)!!
        assertEquals(ContactInfoArguments(ChatSource.ParticipantsList, null, "olga"), ContactInfoArguments(shown.requireArguments()))
    }

    /**
     * Walks depth-first in child order. isShown also checks the ancestors, so a hidden group's
     * children add nothing even though the group is walked, and a view that is neither a TextView
     * nor a group adds nothing.
     */
    private fun texts(view: View): List<String> = when {
        view is TextView && view.isShown -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
