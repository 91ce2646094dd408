/*
 * Drives the messenger through StartConsole with scripted user lines (hold, tap, wait, back) and
 * checks both what the screens showed and what MessengerBackend recorded. Every test goes through
 * run, which loads a fixture of users and chats, starts the messenger on the Yard chat, runs the
 * test's lines and then closes the count listen. The onLine callback sees each console line as it
 * is printed, so a test can snapshot the visible texts at a chosen wait. MessengerBackend's maps
 * persist across tests, so tearDown removes exactly the entries this fixture and these tests add.
 */
package messaging

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import unnamed.YaMessengerPlugin

/**
 * A1b's message menu items Star, Report and Add to saved messages through the start console, as a user drives them, and
 * the chat info's starred list. Drawn natively, as the console draws; a sandbox of its own (an instrumentation no other
 * class asks for), as the messenger SDK's graph outlives a test.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = ["messaging.stars"])
class MessageStarReportSaveTest {

    /**
     * Read by shown and descriptionOf after run has driven it, so both look at the windows the
     * console opened.
     */
    private val host by lazy { AndroidHost() }

    @After
    fun tearDown() {
        // Pending main-thread work runs first, so nothing writes to the backend after its entries
        // are removed.
        shadowOf(Looper.getMainLooper()).idle()
        // 91 is the passport uid in run's init JSON.
        MessengerBackend.accounts.remove(91L)
        // The two fixture chats plus the saved-messages chat that the third test creates by
        // forwarding.
        listOf("0/0/yard", "me-91_nina", "me-91_me-91").forEach { MessengerBackend.chats.remove(it); MessengerBackend.members.remove(it) }
        listOf("me-91", "nina", "oleg", "timur").forEach { MessengerBackend.users.remove(it) }
        // Only this user's entries go, matched by the guid's position in each stars triple and
        // reports pair.
        MessengerBackend.stars.removeIf { it.third == "me-91" }
        MessengerBackend.reports.removeIf { it.first == "me-91" }
        MessengerBackend.readMarks.clear()
        YaMessengerPlugin.session.reset()
        FlutterEngineCache.getInstance().clear()
    }

    @Test
    fun aStarredMessageShowsItsStarAndIsInTheChatsStarredList() {
        var row: CharSequence? = null
        var menu = emptyList<String>()
        var list = emptyList<String>()
        val out = run(
            "hold Bay 19 is free.", "tap Star", "wait 3000", "hold Bay 19 is free.", "wait 1000", "back",
            "tap Yard", "wait 2000", "tap Starred messages", "wait 3001", "back", "wait 1000", "back", "wait 1000",
            "hold Bay 19 is free.", "tap Unstar", "wait 3000",
        ) {
            when {
                // The prefix's own "wait 3000" comes before the messenger screen starts, so it
                // finds no row and row stays null; the one after "tap Star" fills it, and the
                // check on null keeps later waits from overwriting it.
                it.startsWith("wait 3000") && row == null -> row = descriptionOf("Bay 19 is free.")
                // The prefix has no "wait 1000", so the first match follows the second hold and
                // captures its menu; a non-empty list is never replaced.
                it.startsWith("wait 1000") && menu.isEmpty() -> menu = shown()
                // The odd 3001 makes this the only wait that captures the starred list; "wait
                // 3001" does not start with "wait 3000".
                it.startsWith("wait 3001") -> list = shown()
            }
        }
        assertEquals(emptyList<String>(), out.filter { it.startsWith("error") })
        // The row's description is its text followed by ". Starred", hence the double period.
        assertEquals("Bay 19 is free.. Starred", row)
        assertTrue(menu.contains("Unstar"))
        assertTrue(list.containsAll(listOf("Bay 19 is free.", "Timur")))
        assertTrue(MessengerBackend.stars.none { it.third == "me-91" })
    }

    @Test
    fun aReportAsksForTheReasonAndSendsTheMessageOrTheChatWithIt() {
        var choice = emptyList<String>()
        // The second reason list waits 1001 ms so the capture matches only the message report's
        // choices.
        val out = run(
            "hold Bay 17 is free.", "tap Report", "wait 1000", "tap Spam", "wait 3000",
            // The chat's own report, from its info's report row.
            "tap Yard", "wait 3000", "tap @id/messaging_report_create_chat", "wait 1001", "tap Offensive", "wait 3000",
        ) { if (it.startsWith("wait 1000")) choice = shown() }
        assertEquals(emptyList<String>(), out.filter { it.startsWith("error") })
        assertTrue(choice.containsAll(listOf("Spam", "Offensive content")))
        // Destructuring takes the first two reports in order: the message's, then the chat's.
        val (message, chat) = MessengerBackend.reports.filter { it.first == "me-91" }.map { it.second }
        assertEquals("0/0/yard", message.messageRef?.chatId)
        assertEquals(timestampOf("0/0/yard", "Bay 17 is free."), message.messageRef?.timestamp)
        // Spam is sent as reason 0 and Offensive as reason 1.
        assertEquals(0, message.reason)
        assertEquals("0/0/yard", chat.chatId)
        assertEquals(1, chat.reason)
    }

    @Test
    fun aMessageAddedToSavedMessagesIsForwardedThere() {
        var chats = emptyList<String>()
        // The only "wait 3000" follows "back", so the snapshot is the chat list with the new saved
        // chat.
        val out = run("hold Bay 18 is free.", "tap Add to saved messages", "wait 5000", "back", "wait 3000", "tap Saved messages", "wait 5000") {
            if (it.startsWith("wait 3000")) chats = shown()
        }
        assertEquals(emptyList<String>(), out.filter { it.startsWith("error") })
        assertTrue(chats.toString(), chats.containsAll(listOf("Saved messages", "You: Bay 18 is free.")))
        // single() fails unless the saved chat holds exactly one message.
        val saved = MessengerBackend.chats.getValue("me-91_me-91").messages!!.single().serverMessage
        assertEquals("Bay 18 is free.", saved.clientMessage.plain?.text)
        assertEquals("timur", saved.forwardedAuthor?.userId)
        // Read after run returns, so the last screen, the saved chat, is still shown.
        assertTrue(shown().containsAll(listOf("Saved messages", "Bay 18 is free.")))
    }

    /** Runs the lines in the group chat opened from the messenger's list; the console's lines, as it prints them. */
    private fun run(vararg lines: String, onLine: (String) -> Unit = {}): List<String> {
        // Twenty messages from timur, "Bay 1 is free." to "Bay 20 is free.", spliced between
        // oleg's two messages in Yard.
        val bays = (1..20).joinToString(",") { """{"from": "timur", "text": "Bay $it is free."}""" }
        MessengerBackend.load(JSONObject("""{"users": [{"guid": "me-91", "uid": 91, "name": "Sergey"}, {"guid": "nina", "name": "Nina"},
            {"guid": "oleg", "name": "Oleg"}, {"guid": "timur", "name": "Timur"}], "chats": [{"id": "0/0/yard", "name": "Yard",
            "members": ["me-91", "nina", "oleg", "timur"], "read": {"me-91": 20}, "messages": [{"from": "nina", "text": "Gate code changed to 4471.",
            "time": 1765100000}, {"from": "oleg", "text": "Spare keys are in box B."}, $bays, {"from": "oleg", "text": "Who takes car 8 tonight?", "reply": 2},
            {"from": "nina", "text": "Car 8 needs an oil check."}]}, {"id": "me-91_nina", "name": "Nina", "private": true, "members": ["nina", "me-91"],
            "read": {"me-91": 2, "nina": 1}, "messages": [{"from": "me-91", "text": "Is the wash open?", "time": 1765003600}, {"from": "nina", "text": "Until 8 pm."}]}]}"""))
        // Its uid 91 is the account tearDown removes; the fixture gives that account the guid
        // me-91.
        val init = """{"common_params":{"workspace_id":"driver-workspace","xiva_app_name":"driver","env":"testing","locale":"en-US",""" +
            """"passport_params":{"uid":91,"environment":"testing"},"cloud_token":{"token":"push-token","token_type":"fcm"},"theme":"light",""" +
            """"translator_unsupported_languages":[]},"android_params":{"is_logging_enabled":false}}"""
        // The postfix yard names the count channel that the console listens on and later cancels.
        val register = """{"postfix":"yard","open_chat_request":{"runtimeType":"existing","chat_id":"0/0/yard","source":"driver_profile","callback_icons":[]}}"""
        val out = mutableListOf<String>()
        // JSONObject.quote passes each JSON payload as one quoted argument; the test's lines run
        // after the chat is opened and before the cancel and the final 6001 ms wait.
        StartConsole.run(listOf("call ya_messenger/platform initMessenger ${JSONObject.quote(init)}",
            "call ya_messenger/platform registerChatUnreadMessagesCount ${JSONObject.quote(register)}",
            "listen ya_messenger/platform/unread_messages_count/yard", "wait 3000", "start com.yandex.messaging.activity.MessengerActivity",
            "wait 8000", "tap Yard", "wait 5000") + lines +
            listOf("cancel ya_messenger/platform/unread_messages_count/yard", "wait 6001"), host) { onLine(it); out += it }
        return out
    }

    /**
     * Takes the first plain message with that text and throws if there is none.
     */
    private fun timestampOf(chatId: String, text: String) =
        MessengerBackend.chats.getValue(chatId).messages!!.mapNotNull { it.serverMessage.clientMessage.plain }.first { it.text == text }.timestamp

    /**
     * Texts of every shown TextView across all windows, dialogs included, in depth-first order.
     */
    private fun shown(): List<String> = host.windows().flatMap { shown(it) }

    /** The content description of the shown text view with [text] (a starred row's text tells its star). */
    private fun descriptionOf(text: String): CharSequence? {
        // Depth-first search that returns the first shown TextView whose text equals text exactly.
        fun find(view: View): TextView? = when {
            view is TextView && view.isShown && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        return host.windows().firstNotNullOfOrNull { find(it) }?.contentDescription
    }

    /**
     * isShown also requires every ancestor to be visible, so the texts of hidden subtrees drop out
     * even though every ViewGroup is still walked.
     */
    private fun shown(view: View): List<String> = when {
        view is TextView && view.isShown -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
        else -> emptyList()
    }
}
