package messaging

import android.app.AlertDialog
import android.content.DialogInterface
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.yandex.messaging.MessagingFlags
import com.yandex.messaging.activity.MessengerActivity
import com.yandex.messaging.backend.MessengerBackend
import com.yandex.messaging.core.net.entities.proto.ChatHistoryResponse
import com.yandex.messaging.core.net.entities.ChatMember
import com.yandex.messaging.core.net.entities.proto.ChatRole
import com.yango.driver.beta.R
import com.yandex.messaging.internal.authorized.UserComponent
import com.yandex.messaging.internal.view.input.mesix.Mesix
import com.yandex.messaging.profile.MessengerProfileComponent
import com.yandex.messaging.profile.ProfileComponent
import com.yandex.messaging.sdk.SdkComponentHolder
import host.Dart
import io.flutter.embedding.engine.FlutterEngineCache
import java.time.Duration
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.internal.view.messagemenu.MessageMenuDialog
import com.yandex.messaging.backend.ChatActionsServer
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.core.net.entities.proto.message.BotRequest
import kotlinx.coroutines.launch
import unnamed.ChatActions2Impl
import unnamed.ChatComponent
import unnamed.ChatRequests
import unnamed.ChatRights
import unnamed.MessengerLauncher
import unnamed.MessengerPlatformPlugin
import unnamed.Subscription
import unnamed.YaMessengerPlugin

/**
 * The chat input as the chat screen shows it (InputDispatcher over the chat's stored info and the user's
 * rights, from the app's start): a chat the user may write in shows the text field and the send button,
 * and the send button sends the typed text and clears the field; a text the backend refuses can be resent (from the
 * row's menu, opened by a long tap) or cancelled; a sent message deleted from the chat leaves it and the backend; a chat
 * without the write right shows no input; with text suggest on, the bot's suggestions for the typed text show above the input.
 */
@RunWith(RobolectricTestRunner::class)
class ChatInputDispatcherTest {

    private val screens = ArrayList<org.robolectric.android.controller.ActivityController<MessengerActivity>>()
    private lateinit var component: MessengerProfileComponent
    private val events = mutableListOf<Dart.Event>()

    @After
    fun tearDown() {
        screens.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        MessengerBackend.accounts.clear()
        MessengerBackend.chats.clear()
        YaMessengerPlugin.session.reset()
        if (::component.isInitialized) component.sdk.configuration.experimentConfig.update(mapOf(MessagingFlags.textSuggest.key to null, MessagingFlags.textSuggestForce.key to null))
        FlutterEngineCache.getInstance().clear()
    }

    private fun idle(ms: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Dart's init, the account registered, the user graph built, [chatId] stored with the user's [rights]; its screen opened by link. */
    private fun openChat(chatId: String, rights: Array<String>, flags: Map<String, Any?> = emptyMap()): MessengerActivity {
        MessengerBackend.accounts[42L] = "guid-of-42"
        val host = Robolectric.buildActivity(ru.yandex.taximeter.yandex_driver.MainActivity::class.java).setup().get()
        val dart = Dart(FlutterEngineCache.getInstance().get("flutter_yandex_driver_ui_engine")!!)
        dart.listen(MessengerPlatformPlugin.EVENT_CHANNEL) { events += it }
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
        var profile: ProfileComponent? = null
        SdkComponentHolder.initialize(RuntimeEnvironment.getApplication()).profileHolder.withProfile { profile = it }
        Dart.runUntil(15_000) { profile != null }
        component = profile as MessengerProfileComponent
        component.sdk.configuration.experimentConfig.update(flags)
        val user = AtomicReference<UserComponent?>()
        val binding = component.userScopeBridge.createCloseable { user.set(it); Subscription.NULL }
        Dart.runUntil(15_000) { user.get() != null }
        binding.close()
        component.cacheStorage.createMessageCacheUpdater().use {
            it.getChatInternalId(chatId, "Dispatch")
            it.updateChatMember(chatId, ChatMember(rights, "member", 1L))
            it.flushUpdates()
        }
        assertTrue(MessengerLauncher(host).openLinkInMessenger(Uri.parse("messenger://chat/open?chat_id=$chatId"), null))
        return Robolectric.buildActivity(MessengerActivity::class.java, shadowOf(host).nextStartedActivity)
            .also { screens += it }.setup().get()
    }

    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    @Test
    fun aWritableChatShowsTheInputAndSendsTheTypedText() {
        val screen = openChat("0/0/input-writable", arrayOf("read", "write"))
        var send: Mesix? = null
        idle(15_000) { send = find(screen.window.decorView, Mesix::class.java); send?.isShown == true }
        assertTrue(send!!.isShown)
        val input = find(send!!.parent as View, EditText::class.java)!!
        input.setText("On my way")
        send!!.performClick()
        idle(15_000) { input.text.isEmpty() }
        assertEquals("", input.text.toString())

        // The backend doesn't hold the chat yet (no answer): the text is stored as the chat's own message and its row
        // shows, pending (no server place).
        var row: TextView? = null
        idle(15_000) { row = findText(screen.window.decorView, "On my way"); row?.isShown == true }
        assertTrue(row!!.isShown)
        assertEquals(listOf("On my way" to null), storedRows("0/0/input-writable"))

        // Once the backend holds the chat, the socket's next try is answered: the message takes the backend's place.
        MessengerBackend.chats["0/0/input-writable"] = ChatHistoryResponse().apply {
            chatId = "0/0/input-writable"
            myRole = ChatRole(ChatRole.MEMBER, 1L, ChatRights.fromNames(arrayOf("read", "write")).toValue())
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        idle(15_000) { storedRows("0/0/input-writable").single().second != null }
        val posted = MessengerBackend.chats.getValue("0/0/input-writable").messages!!.single().serverMessage
        assertEquals("On my way", posted.clientMessage.plain!!.text)
        assertEquals(listOf("On my way" to posted.serverMessageInfo.timestamp), storedRows("0/0/input-writable"))
        idle(15_000) { findText(screen.window.decorView, "On my way")?.isShown == true }
        assertTrue(findText(screen.window.decorView, "On my way")!!.isShown)
    }

    /**
     * Text suggest on (both experiment flags): the typed text's tail is a query, the chat's bot answers it with
     * suggestions (its bot request, as the chat's text suggest controller takes it), and the list above the input shows them.
     */
    @Test
    fun aChatWithTextSuggestOnShowsTheBotsSuggestionsForTheTypedText() {
        val screen = openChat("0/0/input-suggest", arrayOf("read", "write"), mapOf(MessagingFlags.textSuggest.key to true, MessagingFlags.textSuggestForce.key to true))
        var send: Mesix? = null
        idle(15_000) { send = find(screen.window.decorView, Mesix::class.java); send?.isShown == true }
        find(send!!.parent as View, EditText::class.java)!!.setText("On my")
        var chat: ChatComponent? = null
        component.profileScope.launch { chat = component.chatScopeBridge.awaitChatComponent(ChatRequests.createExistingChat("0/0/input-suggest")) }
        idle(15_000) { chat != null }
        val answer = mapOf("type" to "text_suggest", "query_id" to "On my".hashCode().toString(), "suggestions" to listOf(mapOf("string" to "On my way")))
        var suggestion: TextView? = null
        idle(15_000) {
            chat!!.textSuggestController().onBotRequest(BotRequest("0/0/input-suggest", answer))
            suggestion = screen.findViewById<RecyclerView>(R.id.inputTextSuggestList)?.let { findText(it, "On my way") }
            suggestion?.isShown == true
        }
        assertTrue(suggestion!!.isShown)
    }

    @Test
    fun aTextTheBackendRefusesKeepsItsRowWithTheError() {
        val screen = openChat("0/0/input-refused", arrayOf("read", "write"))
        var send: Mesix? = null
        idle(15_000) { send = find(screen.window.decorView, Mesix::class.java); send?.isShown == true }
        // The backend holds the chat, but the user's role there has only the read right: it refuses the post.
        MessengerBackend.chats["0/0/input-refused"] = ChatHistoryResponse().apply {
            chatId = "0/0/input-refused"
            myRole = ChatRole(ChatRole.MEMBER, 1L, ChatRights.fromNames(arrayOf("read")).toValue())
        }
        find(send!!.parent as View, EditText::class.java)!!.setText("Running late")
        send!!.performClick()

        // The row stays, unsent, and its status shows the error.
        var icon: ImageView? = null
        idle(15_000) {
            icon = findText(screen.window.decorView, "Running late")?.let { row ->
                generateSequence(row.parent as? View) { it.parent as? View }
                    .firstNotNullOfOrNull { it.findViewById<ImageView>(R.id.messaging_timestamp_icon) }
            }
            icon?.drawable?.let { shadowOf(it).createdFromResId } == R.drawable.messaging2_msg_status_error
        }
        assertEquals(R.drawable.messaging2_msg_status_error, shadowOf(icon!!.drawable).createdFromResId)
        assertTrue(icon!!.isShown)
        assertEquals(listOf("Running late" to null), storedRows("0/0/input-refused"))
        assertTrue(MessengerBackend.chats.getValue("0/0/input-refused").messages.isNullOrEmpty())
    }

    /** Sends [text] in [screen]'s chat, which the backend holds with only the read right: it refuses it, the row shows the error. */
    private fun sendRefused(screen: MessengerActivity, chatId: String, text: String): ImageView {
        var send: Mesix? = null
        idle(15_000) { send = find(screen.window.decorView, Mesix::class.java); send?.isShown == true }
        MessengerBackend.chats[chatId] = ChatHistoryResponse().apply {
            this.chatId = chatId
            myRole = ChatRole(ChatRole.MEMBER, 1L, ChatRights.fromNames(arrayOf("read")).toValue())
        }
        find(send!!.parent as View, EditText::class.java)!!.setText(text)
        send!!.performClick()
        var icon: ImageView? = null
        idle(15_000) { icon = statusIcon(screen, text); icon?.let(::showsError) == true }
        assertTrue(showsError(icon!!))
        return icon!!
    }

    /** The timeline's row (the list's child) showing [text] (null while none shows it). */
    private fun row(screen: MessengerActivity, text: String): View? =
        findText(screen.window.decorView, text)?.let { view ->
            generateSequence<View>(view) { it.parent as? View }.firstOrNull { it.parent is RecyclerView }
        }

    /** The status icon of the row showing [text] (null while none shows it). */
    private fun statusIcon(screen: MessengerActivity, text: String): ImageView? =
        findText(screen.window.decorView, text)?.let { row ->
            generateSequence(row.parent as? View) { it.parent as? View }
                .firstNotNullOfOrNull { it.findViewById<ImageView>(R.id.messaging_timestamp_icon) }
        }

    private fun showsError(icon: ImageView) =
        icon.isShown && icon.drawable?.let { shadowOf(it).createdFromResId } == R.drawable.messaging2_msg_status_error

    /** The chat screen's actions, as its timeline builds them over the profile's graph. */
    private fun chatActions(screen: MessengerActivity) =
        ChatActions2Impl(ChatActionsServer(), component.cacheStorage, screen, component.chatScopeBridge, component.profileScope)

    /** The id of the chat's only stored message. */
    private fun storedMessageId(chatId: String): String {
        val database = component.getDatabase()
        return database.messageDao.queryAll(database.chatDao.getChatInternalId(chatId)!!).use { rows ->
            assertTrue(rows.moveToFirst())
            rows.getString(rows.getColumnIndexOrThrow("message_id"))
        }
    }

    @Test
    fun aRefusedTextIsResentOnceTheBackendLetsTheUserWrite() {
        val screen = openChat("0/0/input-resent", arrayOf("read", "write"))
        sendRefused(screen, "0/0/input-resent", "Stuck in traffic")

        // The user's role now has the write right. A long tap on the row opens the message's menu, titled with its text;
        // the unsent message's menu offers its retry.
        MessengerBackend.chats.getValue("0/0/input-resent").myRole =
            ChatRole(ChatRole.MEMBER, 2L, ChatRights.fromNames(arrayOf("read", "write")).toValue())
        assertTrue(row(screen, "Stuck in traffic")!!.performLongClick())
        var retry: TextView? = null
        idle(15_000) {
            retry = (ShadowDialog.getLatestDialog() as? MessageMenuDialog)?.findViewById(R.id.message_menu_action_retry)
            retry?.visibility == View.VISIBLE
        }
        val menu = ShadowDialog.getLatestDialog() as MessageMenuDialog
        assertEquals("Stuck in traffic", menu.findViewById<TextView>(R.id.message_menu_title)!!.text.toString())
        assertEquals("Retry", retry!!.text.toString())
        retry!!.performClick()

        // The resent text is placed at the backend's timestamp, the error gone; the menu closed.
        assertFalse(menu.isShowing)
        idle(15_000) { storedRows("0/0/input-resent").single().second != null }
        val posted = MessengerBackend.chats.getValue("0/0/input-resent").messages!!.single().serverMessage
        assertEquals("Stuck in traffic", posted.clientMessage.plain!!.text)
        assertEquals(listOf("Stuck in traffic" to posted.serverMessageInfo.timestamp), storedRows("0/0/input-resent"))
        idle(15_000) { statusIcon(screen, "Stuck in traffic")?.let(::showsError) == false }
        assertEquals(false, showsError(statusIcon(screen, "Stuck in traffic")!!))
    }

    @Test
    fun aCancelledRefusedTextLeavesTheChat() {
        val screen = openChat("0/0/input-cancelled", arrayOf("read", "write"))
        sendRefused(screen, "0/0/input-cancelled", "Call me")

        chatActions(screen).cancelMessage(
            ChatRequests.createExistingChat("0/0/input-cancelled"), LocalMessageRef.ofMessageId(storedMessageId("0/0/input-cancelled"))
        )
        idle(15_000) { storedRows("0/0/input-cancelled").isEmpty() && findText(screen.window.decorView, "Call me") == null }
        assertEquals(emptyList<Pair<String?, Long?>>(), storedRows("0/0/input-cancelled"))
        assertEquals(null, findText(screen.window.decorView, "Call me"))
        assertTrue(MessengerBackend.chats.getValue("0/0/input-cancelled").messages.isNullOrEmpty())
    }

    @Test
    fun aSentMessageDeletedFromTheChatLeavesTheTimelineAndTheBackend() {
        MessengerBackend.chats["0/0/input-deleted"] = ChatHistoryResponse().apply {
            chatId = "0/0/input-deleted"
            myRole = ChatRole(ChatRole.MEMBER, 1L, ChatRights.fromNames(arrayOf("read", "write")).toValue())
        }
        val screen = openChat("0/0/input-deleted", arrayOf("read", "write"))
        var send: Mesix? = null
        idle(15_000) { send = find(screen.window.decorView, Mesix::class.java); send?.isShown == true }
        find(send!!.parent as View, EditText::class.java)!!.setText("Wrong chat")
        send!!.performClick()
        idle(15_000) { storedRows("0/0/input-deleted").singleOrNull()?.second != null }
        storedRows("0/0/input-deleted").single().second!!
        idle(15_000) { findText(screen.window.decorView, "Wrong chat")?.isShown == true }

        // A long tap on the row opens its menu; its delete asks to confirm, and the positive button deletes it.
        assertTrue(row(screen, "Wrong chat")!!.performLongClick())
        var delete: TextView? = null
        idle(15_000) {
            delete = (ShadowDialog.getLatestDialog() as? MessageMenuDialog)?.findViewById(R.id.message_menu_action_delete)
            delete?.visibility == View.VISIBLE
        }
        assertEquals("Delete", delete!!.text.toString())
        delete!!.performClick()
        var confirm: AlertDialog? = null
        idle(15_000) { confirm = ShadowDialog.getLatestDialog() as? AlertDialog; confirm?.isShowing == true }
        confirm!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle(15_000) { storedRows("0/0/input-deleted").isEmpty() && findText(screen.window.decorView, "Wrong chat") == null }
        assertEquals(emptyList<Pair<String?, Long?>>(), storedRows("0/0/input-deleted"))
        assertEquals(null, findText(screen.window.decorView, "Wrong chat"))
        assertTrue(MessengerBackend.chats.getValue("0/0/input-deleted").messages.isNullOrEmpty())
    }

    /** The chat's stored messages: each one's text and server place (null while it has none). */
    private fun storedRows(chatId: String): List<Pair<String?, Long?>> {
        val database = component.getDatabase()
        val chat = database.chatDao.getChatInternalId(chatId)!!
        return database.messageDao.queryAll(chat).use { rows ->
            generateSequence { if (rows.moveToNext()) rows else null }.map {
                val data = it.getString(it.getColumnIndexOrThrow("message_data"))
                val place = it.getColumnIndexOrThrow("message_history_id").let { i -> if (it.isNull(i)) null else it.getLong(i) }
                JSONObject(data).optString("text") to place
            }.toList()
        }
    }

    private fun findText(view: View, text: String): TextView? = when {
        view is TextView && view !is EditText && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun aLinkInASentTextOpensThroughTheHost() {
        val screen = openChat("0/0/input-link", arrayOf("read", "write"))
        var send: Mesix? = null
        idle(15_000) { send = find(screen.window.decorView, Mesix::class.java); send?.isShown == true }
        find(send!!.parent as View, EditText::class.java)!!.setText("Route: https://example.org/route")
        send!!.performClick()

        // The row's link is a span that answers a tap: the chat screen's actions hand the uri to the host, which tells Dart.
        var text: TextView? = null
        idle(15_000) { text = findText(screen.window.decorView, "Route: https://example.org/route"); text?.isShown == true }
        val link = (text!!.text as android.text.Spanned).let { it.getSpans(0, it.length, android.text.style.ClickableSpan::class.java) }.single()
        link.onClick(text!!)
        idle(15_000) { opened().isNotEmpty() }
        assertEquals(listOf("https://example.org/route"), opened())
    }

    /** The uris the host handed Dart to open. */
    private fun opened() = events.mapNotNull { (it as? Dart.Event.Success)?.value as? Map<*, *> }
        .filter { it["type"] == "open_uri" }.map { it["uri"] }

    @Test
    fun aChatWithoutTheWriteRightShowsNoInput() {
        val screen = openChat("0/0/input-readonly", arrayOf("read"))
        var send: Mesix? = null
        idle(15_000) { send = find(screen.window.decorView, Mesix::class.java); send != null }
        assertNotNull(send)
        // The state settles from the stored chat's info: given the same time, the panel stays hidden.
        idle(15_000) { send!!.isShown }
        assertEquals(false, send!!.isShown)
    }
}
