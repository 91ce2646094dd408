package messaging

import android.graphics.Color
import android.os.Looper
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.backend.MessengerBackend
import com.yandex.messaging.core.net.entities.proto.message.ReducedUserInfo
import com.yandex.messaging.internal.entities.Message
import com.yandex.messaging.internal.entities.MessageData
import com.yandex.messaging.internal.entities.TextMessageData
import com.yandex.messaging.internal.entities.UnsupportedMessageData
import com.yandex.messaging.isolated.MessengerChatListFragment
import com.yandex.messaging.profile.MessengerProfileComponent
import com.yandex.messaging.profile.ProfileComponent
import com.yandex.messaging.sdk.SdkComponentHolder
import host.Dart
import io.flutter.embedding.engine.FlutterEngineCache
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.yandex.pro.ya_messenger_platform.R
import ru.yandex.pro.ya_messenger_platform.ui.MessengerListActivity
import unnamed.ChatRepository
import unnamed.ChatRequests
import unnamed.MessengerPlatformPlugin
import unnamed.YaMessengerPlugin

/**
 * M2: Dart opens the chat list. The app starts as Robolectric creates it; its engine's plugin, attached
 * to the app's activity, starts the chat list screen, which builds the messenger SDK and shows the
 * embedded chat list of the current profile.
 */
@RunWith(RobolectricTestRunner::class)
class ChatListScreenTest {

    /**
     * The chat list screens a test opened: destroyed after it, so their list's work stops with them (its rows' chat
     * reads ended the SDK's coroutines of the classes that ran after it, e.g. ChatMessageSearchTest's search).
     */
    private val screens = ArrayList<org.robolectric.android.controller.ActivityController<MessengerListActivity>>()

    @After
    fun tearDown() {
        screens.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        MessengerBackend.accounts.clear()
        YaMessengerPlugin.session.reset()
        FlutterEngineCache.getInstance().clear()
    }

    private fun idle(ms: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Dart's init of the messenger, for the account 42. */
    private fun initMessenger(dart: Dart) {
        val init = JSONObject()
            .put("common_params", JSONObject()
                .put("workspace_id", "driver-workspace")
                .put("xiva_app_name", "driver")
                .put("env", "testing")
                .put("locale", "en-US")
                .put("passport_params", JSONObject().put("uid", 42L).put("environment", "testing"))
                .put("cloud_token", JSONObject().put("token", "push-token").put("token_type", "fcm"))
                .put("theme", "dark")
                .put("translator_unsupported_languages", org.json.JSONArray()))
            .put("android_params", JSONObject().put("is_logging_enabled", false))
            .toString()
        assertEquals(Dart.Reply.Success(null), dart.call(MessengerPlatformPlugin.METHOD_CHANNEL, "initMessenger", init))
    }

    @Test
    fun openChatsListShowsTheProfilesChatList() {
        val host = Robolectric.buildActivity(ru.yandex.taximeter.yandex_driver.MainActivity::class.java).setup().get()
        val dart = Dart(FlutterEngineCache.getInstance().get("flutter_yandex_driver_ui_engine")!!)
        val events = mutableListOf<Dart.Event>()
        dart.listen(MessengerPlatformPlugin.EVENT_CHANNEL) { events += it }
        initMessenger(dart)
        val request = JSONObject().put("source", "driver_profile").put("title", "Chats").toString()
        assertEquals(Dart.Reply.Success(null), dart.call(MessengerPlatformPlugin.METHOD_CHANNEL, "openChatsList", request))

        val intent = shadowOf(host).nextStartedActivity
        assertEquals(MessengerListActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(MessengerListActivity::class.java, intent).also { screens += it }.setup().get()

        val fragment = screen.supportFragmentManager.findFragmentById(R.id.container) as MessengerChatListFragment
        var list: RecyclerView? = null
        idle(5_000) { list = fragment.view?.findList(); list != null }
        assertNotNull("the chat list brick is in the fragment's content slot", list)
        // The launcher's analytics event reaches Dart, the source as its value.
        val created = events.mapNotNull { (it as? Dart.Event.Success)?.value as? Map<*, *> }.firstOrNull { it["event"] == "tech_create_chatlist_fragment" }
        assertEquals("driver_profile", (created?.get("payload") as? Map<*, *>)?.get("source"))

        // Started without its request, the screen closes at once.
        val bare = Robolectric.buildActivity(MessengerListActivity::class.java, android.content.Intent(host, MessengerListActivity::class.java))
        assertTrue(bare.also { screens += it }.setup().get().isFinishing)
    }

    /** Recreated on a configuration change (a turn of the screen), the chat list is not reported closed to Dart. */
    @Test
    fun aRecreatedChatListIsNotReportedClosed() {
        val host = Robolectric.buildActivity(ru.yandex.taximeter.yandex_driver.MainActivity::class.java).setup().get()
        val dart = Dart(FlutterEngineCache.getInstance().get("flutter_yandex_driver_ui_engine")!!)
        val events = mutableListOf<Dart.Event>()
        dart.listen(MessengerPlatformPlugin.EVENT_CHANNEL) { events += it }
        initMessenger(dart)
        val request = JSONObject().put("source", "driver_profile").put("title", "Chats").toString()
        assertEquals(Dart.Reply.Success(null), dart.call(MessengerPlatformPlugin.METHOD_CHANNEL, "openChatsList", request))
        val screen = Robolectric.buildActivity(MessengerListActivity::class.java, shadowOf(host).nextStartedActivity).also { screens += it }.setup()

        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(events.none { ((it as? Dart.Event.Success)?.value as? Map<*, *>)?.get("type") == "chat_list_closed" })
    }

    /**
     * A chat whose last stored message this version can't show (signed in, the account registered by the backend
     * stand-in): its row in the chat list Dart opens gives the unknown message's text by its author.
     */
    @Test
    fun aChatsUnsupportedLastMessageShowsInItsRow() {
        val screen = openListWithLastMessage("0/0/unsupported-room", "Unsupported room", UnsupportedMessageData())

        val unknown = RuntimeEnvironment.getApplication().getString(com.yango.driver.beta.R.string.chats_chatlist_messagelist_unknown, "Anna")
        var row: TextView? = null
        idle(15_000) { row = screen.window.decorView.findText(unknown); row != null }
        assertTrue(row!!.isShown)
    }

    /** A group chat's row gives its last message by its author, the name and the text in the theme's two opaque colours. */
    @Test
    fun aGroupChatsRowShowsItsLastMessageByItsAuthor() {
        val screen = openListWithLastMessage("0/0/group-room", "Group room", TextMessageData().also { it.text = "Gate 3" })

        var row: TextView? = null
        idle(15_000) { row = screen.window.decorView.findText("Anna: Gate 3"); row != null }
        val colors = (row!!.text as Spanned).let { it.getSpans(0, it.length, ForegroundColorSpan::class.java) }.map { it.foregroundColor }
        assertEquals(2, colors.toSet().size)
        assertTrue(colors.all { Color.alpha(it) == 255 })
    }

    /** Stores [payload] from Anna as the newest message of the group chat [chatId] and opens the chat list Dart opens. */
    private fun openListWithLastMessage(chatId: String, name: String, payload: MessageData): MessengerListActivity {
        MessengerBackend.accounts[42L] = "guid-of-42"
        val host = Robolectric.buildActivity(ru.yandex.taximeter.yandex_driver.MainActivity::class.java).setup().get()
        val dart = Dart(FlutterEngineCache.getInstance().get("flutter_yandex_driver_ui_engine")!!)
        initMessenger(dart)
        var profile: ProfileComponent? = null
        SdkComponentHolder.initialize(RuntimeEnvironment.getApplication()).profileHolder.withProfile { profile = it }
        Dart.runUntil(15_000) { profile != null }
        val storage = (profile as MessengerProfileComponent).cacheStorage
        storage.createMessageCacheUpdater().use {
            it.getChatInternalId(chatId, name)
            it.flushUpdates()
        }
        val chat = ChatRepository((profile as MessengerProfileComponent).getDatabase()).getChatByRequest(ChatRequests.createExistingChat(chatId))!!
        // The newest message stored (other classes store theirs in the shared profile, some at the wall clock's time),
        // so the row is the list's first, on screen.
        val message = Message(chatId, storage.lastTimestamp() + 1_000_000L).apply {
            senderId = "user-2"
            sender = ReducedUserInfo(null, "Anna", "user-2", null, 1L)
            this.payload = payload
        }
        storage.createMessageCacheUpdater().use {
            it.storeMessage(chat, message, false)
            it.flushUpdates()
        }
        val request = JSONObject().put("source", "driver_profile").put("title", "Chats").toString()
        assertEquals(Dart.Reply.Success(null), dart.call(MessengerPlatformPlugin.METHOD_CHANNEL, "openChatsList", request))
        return Robolectric.buildActivity(MessengerListActivity::class.java, shadowOf(host).nextStartedActivity)
            .also { screens += it }.setup().get()
    }

    private fun View.findText(text: String): TextView? = when {
        this is TextView && this.text.toString() == text -> this
        this is android.view.ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(text) }
        else -> null
    }

    private fun View.findList(): RecyclerView? {
        if (this is RecyclerView && isAttachedToWindow) return this
        if (this is android.view.ViewGroup) for (i in 0 until childCount) getChildAt(i).findList()?.let { return it }
        return null
    }
}
