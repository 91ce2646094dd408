/*
 * Drives the messenger UI through StartConsole scripts on an AndroidHost. Each test loads a fake
 * backend with a group chat and a private chat for user 77, initialises the messenger, opens the
 * group chat from the list, and then plays its own lines. The test's lines are played in run; the
 * backend's stored messages and the texts on screen are then checked. An onLine hook captures
 * state in the middle of a script: a wait line with a value used nowhere else marks the moment to
 * capture. tearDown removes everything that run loaded.
 */
package messaging

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.yandex.messaging.backend.MessengerBackend
import com.yandex.messaging.core.net.entities.proto.message.MessageRef
import com.yandex.messaging.core.net.entities.proto.message.PlainMessage
import com.yango.driver.beta.R
import host.AndroidHost
import host.StartConsole
import io.flutter.embedding.engine.FlutterEngineCache
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import unnamed.YaMessengerPlugin

/**
 * A1b's message actions through the start console, as a user drives them: Reply puts the message in the input's quote
 * panel and the send quotes it (a quote's tap brings its original on screen), Edit sends a new text for an own message,
 * Forward sends a message into the chat picked on the sharing screen. Drawn natively, as the console draws. It runs in a
 * sandbox of its own (an instrumentation no other class asks for): the messenger SDK's graph (SdkComponentHolder) outlives
 * a test, and after another class's chat search its sync does not start again for a chat it has not stored.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = ["messaging.replies"])
class MessageReplyEditForwardTest {

    /**
     * Lazy, so it is built inside the test on first use.
     */
    private val host by lazy { AndroidHost() }

    @After
    fun tearDown() {
        // Runs the tasks still queued before the backend data they might use is removed.
        shadowOf(Looper.getMainLooper()).idle()
        MessengerBackend.accounts.remove(77L)
        // Drops the two chats that run loads, with their members, and then the three users.
        listOf("0/0/garage", "olga_viktor").forEach { MessengerBackend.chats.remove(it); MessengerBackend.members.remove(it) }
        listOf("viktor", "olga", "pavel").forEach { MessengerBackend.users.remove(it) }
        MessengerBackend.readMarks.clear()
        YaMessengerPlugin.session.reset()
        FlutterEngineCache.getInstance().clear()
    }

    @Test
    fun aReplyQuotesTheMessageAndTheQuoteBringsItsOriginalOnScreen() {
        var before = emptyList<String>()
        val out = run(
            "hold Car 14 goes to service on Monday.", "tap Reply", "type @id/messaging_chatInput I'll take it",
            "tap @id/messaging_sendButton", "wait 3000",
            // A quote closed before the send: a plain message.
            "hold Car 14 goes to service on Monday.", "tap Reply", "tap @id/input_quotes_close_button",
            "type @id/messaging_chatInput On my way", "tap @id/messaging_sendButton", "wait 3001",
            "tap Olga: Tyres are changed on car 12.", "wait 1000",
        ) { if (it.startsWith("wait 3001")) before = shown() }
        assertEquals(emptyList<String>(), out.filter { it.startsWith("error") })
        // The script sends twice, so the last two stored messages are the reply and the plain
        // message.
        val (reply, plain) = posted("0/0/garage").takeLast(2)
        assertEquals("I'll take it", reply.text)
        // The reply must reference exactly one message: the quoted one, found by its text in the
        // chat's history.
        assertEquals(listOf(MessageRef.make("0/0/garage", timestampOf("0/0/garage", "Car 14 goes to service on Monday."))), reply.messageRefs?.toList())
        assertEquals("On my way", plain.text)
        assertNull(plain.messageRefs)
        assertTrue(before.containsAll(listOf("Pavel: Car 14 goes to service on Monday.", "Olga: Tyres are changed on car 12.")))
        // Before the tap, the original's text is shown only inside the quote prefixed with Olga's
        // name; the tap must bring the original itself on screen.
        assertFalse("Tyres are changed on car 12." in before)
        assertTrue("Tyres are changed on car 12." in shown())
    }

    @Test
    fun anEditSendsTheNewTextAndACancelKeepsTheOld() {
        var field = ""
        val out = run(
            "type @id/messaging_chatInput On my way", "tap @id/messaging_sendButton", "wait 3000",
            "hold On my way", "tap Edit", "wait 1001", "type @id/messaging_chatInput On my way, at 10", "tap @id/messaging_sendButton",
            "wait 3000", "hold On my way, at 10", "tap Edit", "wait 1000", "tap @id/messaging_editCancel", "wait 1000",
        ) { if (it.startsWith("wait 1001")) field = input().text.toString() }
        assertEquals(emptyList<String>(), out.filter { it.startsWith("error") })
        // Edit puts the message's current text into the input.
        assertEquals("On my way", field)
        // The edited text is what the backend now holds as the last posted message.
        assertEquals("On my way, at 10", posted("0/0/garage").last().text)
        assertTrue("On my way, at 10" in shown())
        assertTrue(input().isShown)
        // After editCancel the input is visible again and empty.
        assertEquals("", input().text.toString())
    }

    @Test
    fun aForwardedMessageIsSentToThePickedChat() {
        val out = run(
            "tap Olga: Tyres are changed on car 12.", "wait 1000", "hold Car 12 is at the depot.", "tap Forward", "wait 2000",
            "tap Olga", "wait 3000", "tap @id/messaging_sendButton", "wait 3000",
        )
        assertEquals(emptyList<String>(), out.filter { it.startsWith("error") })
        // The forward is stored as the last message of the private chat picked on the sharing
        // screen.
        val forward = MessengerBackend.chats.getValue("olga_viktor").messages!!.last().serverMessage
        assertEquals("Car 12 is at the depot.", forward.clientMessage.plain?.text)
        // The forward keeps the author of the original, Olga, not the user who sent it.
        assertEquals("olga", forward.forwardedAuthor?.userId)
        assertTrue("Car 12 is at the depot." in shown())
    }

    /** Runs the lines in the group chat opened from the messenger's list; the console's lines, as it prints them. */
    private fun run(vararg lines: String, onLine: (String) -> Unit = {}): List<String> {
        // Sixteen messages between the first two and the last two, alternating by parity. For
        // example, 1 gives pavel with Car 3 is ready. and 16 gives olga with Car 33 is ready. Only
        // odd car numbers occur, so no filler text matches the car 12 or car 14 texts the tests
        // search for.
        val filler = (1..16).joinToString(",") { """{"from": "${listOf("olga", "pavel")[it % 2]}", "text": "Car ${it * 2 + 1} is ready."}""" }
        // Viktor is the only user with a uid, 77, which matches the passport uid in init; he is a
        // member of both chats.
        MessengerBackend.load(JSONObject("""{"users": [{"guid": "viktor", "uid": 77, "name": "Viktor"}, {"guid": "olga", "name": "Olga"},
            {"guid": "pavel", "name": "Pavel"}], "chats": [{"id": "0/0/garage", "name": "Garage news", "members": ["viktor", "olga", "pavel"],
            "messages": [{"from": "olga", "text": "Tyres are changed on car 12."}, {"from": "olga", "text": "Car 12 is at the depot."}, $filler,
            {"from": "pavel", "text": "Which tyres were they?", "reply": 1}, {"from": "pavel", "text": "Car 14 goes to service on Monday."}]},
            {"id": "olga_viktor", "name": "Olga", "private": true, "members": ["olga", "viktor"], "messages": [{"from": "olga", "text": "Yes, after 9."}]}]}"""))
        val init = """{"common_params":{"workspace_id":"driver-workspace","xiva_app_name":"driver","env":"testing","locale":"en-US",""" +
            """"passport_params":{"uid":77,"environment":"testing"},"cloud_token":{"token":"push-token","token_type":"fcm"},"theme":"light",""" +
            """"translator_unsupported_languages":[]},"android_params":{"is_logging_enabled":false}}"""
        // Registers an unread counter under the postfix garage. The console listens on its channel
        // before the activity starts and cancels that listener at the end of the script.
        val register = """{"postfix":"garage","open_chat_request":{"runtimeType":"existing","chat_id":"0/0/garage","source":"driver_profile","callback_icons":[]}}"""
        val out = mutableListOf<String>()
        // The first lines open the chat by tapping its name in the list, and the closing lines
        // cancel the listener. Each printed line goes to onLine before it is added to the list
        // returned.
        StartConsole.run(listOf("call ya_messenger/platform initMessenger ${JSONObject.quote(init)}",
            "call ya_messenger/platform registerChatUnreadMessagesCount ${JSONObject.quote(register)}",
            "listen ya_messenger/platform/unread_messages_count/garage", "wait 3000", "start com.yandex.messaging.activity.MessengerActivity",
            "wait 6000", "tap Garage news", "wait 4000") + lines +
            listOf("cancel ya_messenger/platform/unread_messages_count/garage", "wait 6001"), host) { onLine(it); out += it }
        return out
    }

    private fun posted(chatId: String): List<PlainMessage> =
        MessengerBackend.chats.getValue(chatId).messages!!.mapNotNull { it.serverMessage.clientMessage.plain }

    /**
     * Throws when no plain message in the chat has this text.
     */
    private fun timestampOf(chatId: String, text: String) = posted(chatId).first { it.text == text }.timestamp

    /**
     * Uses the last window, the one on top; fails when it has no chat input.
     */
    private fun input() = host.windows().last().findViewById<EditText>(R.id.messaging_chatInput)!!

    private fun shown(): List<String> = host.windows().flatMap { shown(it) }

    /**
     * Walks the tree depth first and keeps the text of every TextView that is shown, so an
     * EditText's text is included. isShown also needs every ancestor to be visible.
     */
    private fun shown(view: View): List<String> = when {
        view is TextView && view.isShown -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
        else -> emptyList()
    }
}
