/*
 * Drives the app through the start console with scripted lines such as tap, hold, back and wait
 * against one host, after loading the backend with four users, a group chat and a private chat.
 * run adds the same opening lines before every script: the messenger's init call, an unread-count
 * registration and its listener, starting the messenger activity, and opening the group chat.
 * After the script it adds a cancel of that listener and a final wait. Each printed console line
 * goes to the test's callback and into the returned list. Waits with odd durations such as 2001 or
 * 2002 serve as markers that let a callback read the views at that point. Tests then check the
 * console output for error lines and check the backend's maps.
 */
package messaging

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import com.yandex.messaging.backend.MessengerBackend
import com.yango.driver.beta.R
import host.AndroidHost
import host.StartConsole
import io.flutter.embedding.engine.FlutterEngineCache
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import unnamed.YaMessengerPlugin

/**
 * A1c's chat and contact info actions through the start console, as a user drives them: the Notifications switch mutes
 * and unmutes the chat, Leave chat leaves it, Block blocks a user (from the contact info and from the message menu), and
 * the contact info's buttons carry words, its rows stand on screen, its Report reports the user and its Add to contacts
 * opens a new contact. Drawn natively, as the console draws; in a sandbox of its own (see MessageReplyEditForwardTest).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = ["messaging.chatinfoactions"])
class ChatInfoActionsTest {

    /**
     * Lazy, so the host is built at its first use inside run rather than when the test class is
     * constructed.
     */
    private val host by lazy { AndroidHost() }

    @After
    fun tearDown() {
        // Runs queued main-looper work before the seeded backend entries are removed beneath it.
        shadowOf(Looper.getMainLooper()).idle()
        MessengerBackend.accounts.remove(92L)
        // Removes only the entries run seeds (both chats, their members and the four users). Read
        // marks are cleared entirely.
        listOf("0/0/yard2", "me-92_nina2").forEach { MessengerBackend.chats.remove(it); MessengerBackend.members.remove(it) }
        listOf("me-92", "nina2", "oleg2", "timur2").forEach { MessengerBackend.users.remove(it) }
        MessengerBackend.mutings.remove("me-92")
        MessengerBackend.blacklists.remove("me-92")
        MessengerBackend.reports.removeIf { it.first == "me-92" }
        MessengerBackend.readMarks.clear()
        YaMessengerPlugin.session.reset()
        FlutterEngineCache.getInstance().clear()
    }

    @Test
    fun theNotificationsSwitchMutesTheChatAndKeepsItsState() {
        // Starts true, so the assertion fails unless the callback reaches the cancel line and
        // reads the switch.
        var reopened = true
        // Opens the group chat's info, toggles Notifications, goes back, then reopens the info.
        // The "cancel" line is printed after these lines, while the reopened info shows.
        val out = run("tap Yard", "wait 2000", "tap Notifications", "wait 2000", "back", "wait 1000", "tap Yard", "wait 2000") {
            if (it.startsWith("cancel")) reopened = switch().isChecked
        }
        // Any console line starting with "error" fails the test and is shown in the message.
        assertEquals(emptyList<String>(), out.filter { it.startsWith("error") })
        assertEquals(setOf("0/0/yard2"), MessengerBackend.mutings["me-92"])
        // The switch reads off after reopening, matching the mute stored on the backend for the
        // group chat.
        assertFalse(reopened)
    }

    @Test
    fun theContactInfoShowsItsRowsOnScreenMutesReportsAndWriteOpensTheChat() {
        var words = emptyList<String>()
        var onScreen = emptyList<Boolean>()
        var switched = emptyList<Boolean>()
        // Goes back to the list, opens the private chat, then taps its peer's name to open the
        // contact info. It then toggles Notifications, leaves and reopens the info, taps Report
        // twice, and taps Write.
        val out = run(
            "back", "wait 1000", "tap Nina", "wait 2000", "tap Nina", "wait 2001", "tap Notifications", "wait 2000", "tap Back",
            "wait 1000", "tap Nina", "wait 2002", "tap Report", "tap Report", "wait 2000", "tap Write", "wait 2000",
        ) {
            // The 2001 marker follows the first opening of the contact info. The texts shown and
            // the visible rectangles of the switch and Report are taken there.
            if (it.startsWith("wait 2001")) {
                words = shown()
                onScreen = listOf(switch(), shownView("Report")).map { view -> view.getGlobalVisibleRect(android.graphics.Rect()) }
            }
            // The switch is read at the first opening (2001) and after the reopening (2002), so
            // the expected pair is true then false.
            if (it.startsWith("wait 2001") || it.startsWith("wait 2002")) switched += switch().isChecked
        }
        assertEquals(emptyList<String>(), out.filter { it.startsWith("error") })
        assertTrue(words.toString(), words.containsAll(listOf("Write", "Audio call", "Video call")))
        assertEquals(listOf(true, true), onScreen)
        assertEquals(listOf(true, false), switched)
        assertEquals(setOf("me-92_nina2"), MessengerBackend.mutings["me-92"])
        // Two taps on Report yield exactly one report, naming the private chat's peer.
        assertEquals(listOf("nina2"), MessengerBackend.reports.filter { it.first == "me-92" }.map { it.second.userId })
        // After Write, the private chat's last message is on screen.
        assertTrue("Until 8 pm." in shown())
    }

    @Test
    fun aBlockedUserCanNeitherBeWrittenToNorCalledAndTheMenusBlockOpensTheChatList() {
        var contact = emptyList<String>()
        // Starts true, so the assertion fails unless the 2003 callback finds the input hidden or
        // missing.
        var input = true
        // Blocks the peer from the contact info, then goes back to the private chat (2003) and to
        // the list. It then opens the group chat, long-presses a message and blocks its author
        // from the menu.
        val out = run(
            "back", "wait 1000", "tap Nina", "wait 2000", "tap Nina", "wait 2000", "tap Report", "tap Block", "wait 2002", "back",
            "wait 2003", "back", "wait 1000", "tap Yard", "wait 3000", "hold Who takes car 8 tonight?", "tap Block", "wait 2000",
        ) {
            if (it.startsWith("wait 2002")) contact = shown()
            // The safe call makes a missing input field count as not shown.
            if (it.startsWith("wait 2003")) input = host.windows().last().findViewById<EditText>(R.id.messaging_chatInput)?.isShown == true
        }
        assertEquals(emptyList<String>(), out.filter { it.startsWith("error") })
        // The blacklist order follows the blocking order: the contact first, then the held
        // message's author.
        assertEquals(listOf("nina2", "oleg2"), MessengerBackend.blacklists["me-92"]?.toList())
        assertFalse(contact.toString(), contact.any { it in listOf("Write", "Audio call", "Video call") })
        assertFalse(input)
        // Back on the chat list after the menu's Block, both chats still show.
        assertTrue(shown().containsAll(listOf("Yard", "Nina")))
    }

    @Test
    fun addToContactsOpensANewContactWithTheUsersName() {
        // Add to contacts is followed by Confirm before the new-contact intent leaves the app.
        val out = run("back", "wait 1000", "tap Nina", "wait 2000", "tap Nina", "wait 2000", "tap Add to contacts", "tap Confirm", "wait 1000")
        assertEquals(emptyList<String>(), out.filter { it.startsWith("error") })
        // Lines starting with "outside" print intents sent out of the app in Intent.toUri's form,
        // where "S." prefixes a string extra.
        assertTrue(out.toString(), out.any { it.startsWith("outside") && "action=android.intent.action.INSERT;" in it && "S.name=Nina;" in it })
    }

    @Test
    fun leavingTheChatDropsItFromTheListAndTheServersMembers() {
        val out = run("tap Yard", "wait 2000", "tap Leave chat", "wait 2000")
        assertEquals(emptyList<String>(), out.filter { it.startsWith("error") })
        // getValue throws if the chat itself was removed, so this also checks that the chat stays
        // on the backend.
        assertFalse("me-92" in MessengerBackend.members.getValue("0/0/yard2"))
        assertFalse("Yard" in shown())
        assertTrue("Nina" in shown())
    }

    /** Runs the lines in Yard opened from the messenger's list; the console's lines, as it prints them. */
    private fun run(vararg lines: String, onLine: (String) -> Unit = {}): List<String> {
        // Twenty filler messages, spliced as JSON objects between the group's early messages and
        // its last two.
        val bays = (1..20).joinToString(",") { """{"from": "timur2", "text": "Bay $it is free."}""" }
        // The group grants read, write and leave, and the second chat is marked private with the
        // user and its peer as members.
        MessengerBackend.load(JSONObject("""{"users": [{"guid": "me-92", "uid": 92, "name": "Sergey"}, {"guid": "nina2", "name": "Nina"},
            {"guid": "oleg2", "name": "Oleg"}, {"guid": "timur2", "name": "Timur"}], "chats": [{"id": "0/0/yard2", "name": "Yard",
            "members": ["me-92", "nina2", "oleg2", "timur2"], "rights": ["read", "write", "leave"], "read": {"me-92": 20},
            "messages": [{"from": "nina2", "text": "Gate code changed to 4471.", "time": 1765100000}, {"from": "oleg2", "text": "Spare keys are in box B."},
            $bays, {"from": "oleg2", "text": "Who takes car 8 tonight?", "reply": 2}, {"from": "nina2", "text": "Car 8 needs an oil check."}]},
            {"id": "me-92_nina2", "name": "Nina", "private": true, "members": ["nina2", "me-92"],
            "messages": [{"from": "me-92", "text": "Is the wash open?", "time": 1765003600}, {"from": "nina2", "text": "Until 8 pm."}]}]}"""))
        // The uid 92 here must match the seeded account key and the user with uid 92, which
        // tearDown removes.
        val init = """{"common_params":{"workspace_id":"driver-workspace","xiva_app_name":"driver","env":"testing","locale":"en-US",""" +
            """"passport_params":{"uid":92,"environment":"testing"},"cloud_token":{"token":"push-token","token_type":"fcm"},"theme":"light",""" +
            """"translator_unsupported_languages":[]},"android_params":{"is_logging_enabled":false}}"""
        // The postfix ties this registration to the unread-count channel listened to and cancelled
        // in run's lines.
        val register = """{"postfix":"yard2","open_chat_request":{"runtimeType":"existing","chat_id":"0/0/yard2","source":"driver_profile","callback_icons":[]}}"""
        val out = mutableListOf<String>()
        // onLine runs before each line is stored, so a callback sees a line before run returns it.
        StartConsole.run(listOf("call ya_messenger/platform initMessenger ${JSONObject.quote(init)}",
            "call ya_messenger/platform registerChatUnreadMessagesCount ${JSONObject.quote(register)}",
            "listen ya_messenger/platform/unread_messages_count/yard2", "wait 3000", "start com.yandex.messaging.activity.MessengerActivity",
            "wait 8000", "tap Yard", "wait 3000") + lines +
            listOf("cancel ya_messenger/platform/unread_messages_count/yard2", "wait 6001"), host) { onLine(it); out += it }
        return out
    }

    /** The shown chat info's notifications switch. */
    private fun switch(): CompoundButton = host.windows().flatMap { views(it) }.filterIsInstance<CompoundButton>().first { it.isShown && it.text == "Notifications" }

    /**
     * Throws NoSuchElementException if no shown TextView has exactly this text.
     */
    private fun shownView(text: String): View = host.windows().flatMap { views(it) }.first { it is TextView && it.isShown && it.text == text }

    /**
     * Collects the texts of every shown TextView in all windows, so buttons and switches are
     * included.
     */
    private fun shown(): List<String> = host.windows().flatMap { views(it) }.filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    /**
     * Walks the view tree depth-first, parent before children, with no check for cycles.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
}
