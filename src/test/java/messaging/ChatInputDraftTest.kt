/*
 * Drives the chat screen through StartConsole script lines against a MessengerBackend seeded with
 * one group chat and one private chat, and checks the input's draft and layout from a callback
 * fired for each printed console line. run seeds the backend and builds the init and register
 * payloads. It wraps each test's lines between a fixed launch prefix and a cancel suffix, so they
 * always run inside the open Yard chat. The callback reads the last window's views through input,
 * quote, panel, top and bottomOf at the moment a chosen wait line prints. tearDown removes exactly
 * the seeded accounts, chats, members and users and resets the plugin session and engine cache, so
 * the next test starts from the same state.
 */
package messaging

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.yandex.messaging.backend.MessengerBackend
import com.yandex.messaging.core.net.entities.proto.message.MessageRef
import com.yango.driver.beta.R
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import unnamed.YaMessengerPlugin

/**
 * The chat input through the start console: the chat's draft (the text, a reply's quote) is back when the chat opens
 * again and gone after a send; the chat's newest row shows above the input, also right after a send. In a sandbox of
 * its own, as the messenger SDK's graph outlives a test.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = ["messaging.drafts"])
class ChatInputDraftTest {

    /**
     * Created on first use, so each test instance gets its own host; run hands it to StartConsole
     * and the view helpers read its windows.
     */
    private val host by lazy { AndroidHost() }

    @After
    fun tearDown() {
        // Drains the main looper before the backend and the session are cleared, so queued work
        // still runs against the state it was posted for.
        shadowOf(Looper.getMainLooper()).idle()
        MessengerBackend.accounts.remove(93L)
        // Only the ids run seeds are removed here, so these chat ids and user guids must stay in
        // step with the JSON in run.
        listOf("0/0/yard3", "me-93_nina3").forEach { MessengerBackend.chats.remove(it); MessengerBackend.members.remove(it) }
        listOf("me-93", "nina3", "oleg3", "timur3").forEach { MessengerBackend.users.remove(it) }
        MessengerBackend.readMarks.clear()
        YaMessengerPlugin.session.reset()
        FlutterEngineCache.getInstance().clear()
    }

    @Test
    fun aChatsDraftIsBackWhenTheChatOpensAgainAndGoneAfterASend() {
        // Keyed by the first nine characters of a wait line, so each of wait 3100, 3101, 3102 and
        // 3103 keeps one snapshot: the input's text followed by the shown quote's author and text.
        val seen = mutableMapOf<String, List<String>>()
        // Type a draft, leave and reopen (3100); hold a message, tap Reply, leave and reopen
        // (3101, draft plus quote); send, leave and reopen (3103, empty). The 3102 snapshot is
        // taken but not checked.
        val out = run(
            "type @id/messaging_chatInput Half a thought", "back", "wait 1000", "tap Yard", "wait 3100",
            "hold Car 8 needs an oil check.", "tap Reply", "back", "wait 1001", "tap Yard", "wait 3101",
            "tap @id/messaging_sendButton", "wait 3102", "back", "wait 1002", "tap Yard", "wait 3103",
        ) { line -> if (line.startsWith("wait 310")) seen[line.take(9)] = listOf(input().text.toString()) + quote() }
        // Any console line starting with error fails the test, so a step the console could not
        // perform does not pass silently.
        assertEquals(emptyList<String>(), out.filter { it.startsWith("error") })
        assertEquals(listOf("Half a thought"), seen["wait 3100"])
        assertEquals(listOf("Half a thought", "Nina", "Car 8 needs an oil check."), seen["wait 3101"])
        // After the send the reopened chat's input is empty and no quote is shown, so the snapshot
        // holds only the empty text.
        assertEquals(listOf(""), seen["wait 3103"])
        // The Yard chat's stored messages as the backend holds them; mapNotNull drops any message
        // without a plain part.
        val posted = MessengerBackend.chats.getValue("0/0/yard3").messages!!.mapNotNull { it.serverMessage.clientMessage.plain }
        val car8 = posted.first { it.text == "Car 8 needs an oil check." }.timestamp
        assertEquals("Half a thought", posted.last().text)
        // The sent message carries a reference built from the chat id and the quoted message's
        // timestamp, so the reply quote survived the reopen and went out with the draft.
        assertEquals(listOf(MessageRef.make("0/0/yard3", car8)), posted.last().messageRefs?.toList())
    }

    @Test
    fun theNewestMessageShowsAboveTheInputAlsoAfterASend() {
        // Each pair is a row's bottom edge and the input panel's top edge, both in window
        // coordinates.
        val bottoms = mutableListOf<Pair<Int, Int>>()
        // wait 2000 measures the newest seeded message before anything is typed; wait 3500
        // measures the just-sent message.
        val out = run("wait 2000", "type @id/messaging_chatInput On my way", "tap @id/messaging_sendButton", "wait 3500") { line ->
            if (line.startsWith("wait 2000")) bottoms += bottomOf("Car 8 needs an oil check.") to top(panel())
            if (line.startsWith("wait 3500")) bottoms += bottomOf("On my way") to top(panel())
        }
        assertEquals(emptyList<String>(), out.filter { it.startsWith("error") })
        assertEquals(2, bottoms.size)
        // row in 1..input fails when bottomOf found nothing (-1) or the row ends below the panel's
        // top; row 900 with input 1200 passes, row 1250 fails.
        bottoms.forEach { (row, input) -> assertTrue("row ends at $row, input starts at $input", row in 1..input) }
    }

    /** Runs the lines in the Yard chat opened from the messenger's list; the console's lines, as it prints them. */
    private fun run(vararg lines: String, onLine: (String) -> Unit = {}): List<String> {
        // Twenty filler messages, Bay 1 to Bay 20, spliced into the Yard chat between its two
        // opening messages and its last two.
        val bays = (1..20).joinToString(",") { """{"from": "timur3", "text": "Bay $it is free."}""" }
        MessengerBackend.load(JSONObject("""{"users": [{"guid": "me-93", "uid": 93, "name": "Sergey"}, {"guid": "nina3", "name": "Nina"},
            {"guid": "oleg3", "name": "Oleg"}, {"guid": "timur3", "name": "Timur"}],
            "chats": [{"id": "0/0/yard3", "name": "Yard", "members": ["me-93", "nina3", "oleg3", "timur3"], "read": {"me-93": 20},
            "messages": [{"from": "nina3", "text": "Gate code changed to 4471.", "time": 1765100000}, {"from": "oleg3", "text": "Spare keys are in box B."},
            $bays, {"from": "oleg3", "text": "Who takes car 8 tonight?", "reply": 2}, {"from": "nina3", "text": "Car 8 needs an oil check."}]},
            {"id": "me-93_nina3", "name": "Nina", "private": true, "members": ["nina3", "me-93"], "messages": [{"from": "nina3", "text": "Until 8 pm."}]}]}"""))
        // JSONObject.quote turns each payload into one quoted, escaped JSON string argument on its
        // call line.
        val init = """{"common_params":{"workspace_id":"driver-workspace","xiva_app_name":"driver","env":"testing","locale":"en-US",""" +
            """"passport_params":{"uid":93,"environment":"testing"},"cloud_token":{"token":"push-token","token_type":"fcm"},"theme":"light",""" +
            """"translator_unsupported_languages":[]},"android_params":{"is_logging_enabled":false}}"""
        val register = """{"postfix":"yard3","open_chat_request":{"runtimeType":"existing","chat_id":"0/0/yard3","source":"driver_profile","callback_icons":[]}}"""
        val out = mutableListOf<String>()
        // The prefix initializes the messenger, registers and listens for Yard's unread count,
        // starts the messenger activity and opens Yard. The suffix cancels the listener and waits.
        // Every printed line reaches onLine before it is collected.
        StartConsole.run(listOf("call ya_messenger/platform initMessenger ${JSONObject.quote(init)}",
            "call ya_messenger/platform registerChatUnreadMessagesCount ${JSONObject.quote(register)}",
            "listen ya_messenger/platform/unread_messages_count/yard3", "wait 3000", "start com.yandex.messaging.activity.MessengerActivity",
            "wait 6000", "tap Yard", "wait 4000") + lines +
            listOf("cancel ya_messenger/platform/unread_messages_count/yard3", "wait 6001"), host) { onLine(it); out += it }
        return out
    }

    /**
     * The last window is taken as the open chat's; the !! fails the test if that window has no
     * input.
     */
    private fun input() = host.windows().last().findViewById<EditText>(R.id.messaging_chatInput)!!

    /** The input's whole panel (quote panel, attach bar, field row). */
    private fun panel() = input().parent.parent as View

    /** The quote panel's author and text while it shows. */
    private fun quote(): List<String> = listOf(R.id.input_quotes_title, R.id.input_quotes_text)
        .mapNotNull { host.windows().last().findViewById<TextView>(it)?.takeIf(View::isShown)?.text?.toString() }

    /**
     * getLocationInWindow fills x and y into the array, and index 1 is the y of the view's top
     * edge.
     */
    private fun top(view: View) = IntArray(2).also(view::getLocationInWindow)[1]

    /**
     * Walks the last window's view tree depth first and takes the last shown TextView with exactly
     * this text, giving its top plus its height, or -1 when nothing matches.
     */
    private fun bottomOf(text: String): Int {
        fun all(view: View): Sequence<View> =
            sequenceOf(view) + if (view is ViewGroup) (0 until view.childCount).asSequence().flatMap { all(view.getChildAt(it)) } else emptySequence()
        val row = all(host.windows().last()).filterIsInstance<TextView>().lastOrNull { it.isShown && it.text.toString() == text } ?: return -1
        return top(row) + row.height
    }
}
