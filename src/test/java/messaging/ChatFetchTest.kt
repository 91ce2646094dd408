/*
 * Runs the whole app start, keeps chat histories in the static `MessengerBackend.chats` through
 * `hold`, and checks how thread requests for uncached parent chats resolve. A thread id is its
 * parent chat's id plus "/" and the root message's timestamp, as in "0/0/garage/2000000" for
 * timestamp 2_000_000. `start` must run first: it sets `host` and `profile`, which the tests use
 * to open screens and read the database. `tearDown` destroys every screen and then clears the
 * static backend maps, the plugin session and the engine cache, because these outlive the test
 * instance.
 */
package messaging

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.activity.MessengerActivity
import com.yandex.messaging.backend.MessengerBackend
import com.yandex.messaging.core.net.entities.ChatData
import com.yandex.messaging.core.net.entities.proto.ChatHistoryResponse
import com.yandex.messaging.core.net.entities.proto.message.ClientMessage
import com.yandex.messaging.core.net.entities.proto.message.PlainMessage
import com.yandex.messaging.core.net.entities.proto.message.ReducedUserInfo
import com.yandex.messaging.core.net.entities.proto.message.ServerMessage
import com.yandex.messaging.core.net.entities.proto.message.ServerMessageInfo
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.authorized.ChatScopeHolder
import com.yandex.messaging.internal.authorized.UserComponent
import com.yandex.messaging.internal.net.Error
import com.yandex.messaging.profile.MessengerProfileComponent
import com.yandex.messaging.profile.ProfileComponent
import com.yandex.messaging.sdk.SdkComponentHolder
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
import org.robolectric.Shadows.shadowOf
import unnamed.ChatComponent
import unnamed.ChatRequests
import unnamed.MessengerLauncher
import unnamed.MessengerPlatformPlugin
import unnamed.Subscription
import unnamed.YaMessengerPlugin
import java.util.concurrent.atomic.AtomicReference

/**
 * A chat the cache doesn't know, from the app's start: the chat scope fetches it from the backend (its stand-in
 * holding the chat), and a message the server sends is stored in it.
 */
@RunWith(RobolectricTestRunner::class)
class ChatFetchTest {

    /**
     * Controllers of the screens the tests open, kept for `tearDown`.
     */
    private val screens = ArrayList<org.robolectric.android.controller.ActivityController<MessengerActivity>>()

    @After
    fun tearDown() {
        screens.forEach { it.pause().stop().destroy() }
        // Drains the callbacks posted by destruction before the static state is cleared.
        shadowOf(Looper.getMainLooper()).idle()
        MessengerBackend.accounts.clear()
        MessengerBackend.chats.clear()
        YaMessengerPlugin.session.reset()
        FlutterEngineCache.getInstance().clear()
    }

    /**
     * Both are set by `start`; `host` launches the links and `profile` gives the cache and
     * database.
     */
    private lateinit var host: android.app.Activity
    private lateinit var profile: MessengerProfileComponent

    /** Dart's init, the account registered, the user graph built; the user graph, bound until the returned closes. */
    private fun start(): Pair<UserComponent, AutoCloseable> {
        // The same uid, 42, goes into `passport_params` below, so the init finds this account
        // registered.
        MessengerBackend.accounts[42L] = "guid-of-42"
        host = Robolectric.buildActivity(ru.yandex.taximeter.yandex_driver.MainActivity::class.java).setup().get()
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
        assertEquals(Dart.Reply.Success(null), dart.call(MessengerPlatformPlugin.METHOD_CHANNEL, "initMessenger", init))
        var component: ProfileComponent? = null
        // The profile arrives in a callback, so `runUntil` below keeps pumping until it has been
        // set or 15 s have passed.
        SdkComponentHolder.initialize(RuntimeEnvironment.getApplication()).profileHolder.withProfile { component = it }
        Dart.runUntil(15_000) { component != null }
        profile = component as MessengerProfileComponent
        val user = AtomicReference<UserComponent?>()
        // The user graph lives only while this subscription is open, so closing the returned value
        // releases it.
        val binding = profile.userScopeBridge.createCloseable { user.set(it); Subscription.NULL }
        Dart.runUntil(15_000) { user.get() != null }
        return user.get()!! to AutoCloseable { binding.close() }
    }

    /**
     * Stores a history of exactly one message from "Anna". The same timestamp goes into the server
     * info and the plain message, so the message sits at the timestamp that the thread id names.
     */
    private fun hold(chatId: String, timestamp: Long, text: String, info: ChatData) {
        MessengerBackend.chats[chatId] = ChatHistoryResponse().also {
            it.chatId = chatId
            it.chatInfo = info
            it.messages = arrayOf(ChatHistoryResponse.Item(ServerMessage(
                ServerMessageInfo(timestamp, ReducedUserInfo(null, "Anna", "user-2", null, 1L), 0L),
                ClientMessage(plain = PlainMessage().also { p -> p.chatId = chatId; p.timestamp = timestamp; p.text = text }),
            )))
        }
    }

    /**
     * Pumps the main looper every 10 ms until `done` holds or `ms` passes; a timeout returns
     * silently.
     */
    private fun idle(ms: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Preorder search for the first `TextView` whose text equals `text`; editable fields are not
     * excluded here.
     */
    private fun findText(view: View, text: String): TextView? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * A thread of a chat the cache lacks: its parent chat is fetched from the backend and stored, the thread's chat is
     * made locally, and its root message, loaded from the parent chat, is stored there: the parent, opened by its
     * link, shows it.
     */
    @Test
    fun aThreadOfAnUnknownChatFetchesTheChatAndItsRootMessageShows() {
        val (user, binding) = start()
        hold("0/0/garage", 2_000_000L, "Who takes the night shift?", ChatData(chatId = "0/0/garage", name = "Garage"))
        val heard = mutableListOf<String>()
        // Subscribes to the thread's request, not the parent's; the callback logs a ready or an
        // error.
        user.chatScopeHolder.subscribeInfo(ChatRequests.createExistingChat("0/0/garage/2000000"), object : ChatScopeHolder.ChatInfoCallback {
            override fun onError(error: Error) { heard += "error $error" }
            override fun onComponentReady(info: ChatInfo, chatComponent: ChatComponent) { heard += "ready ${chatComponent.persistentChat.chatId}" }
        })
        val database = profile.getDatabase()
        // Null until the parent chat has a row; after that, the number of stored messages at the
        // root timestamp.
        fun stored() = database.chatDao.getChatInternalId("0/0/garage")?.let { chat ->
            database.messageDao.queryByTimestamp(chat, 2_000_000L).use { it.count }
        }
        // Storing the root message is the last step, so waiting for it covers the chat fetch too.
        Dart.runUntil(15_000) { stored() == 1 }
        // Readiness is heard once, for the thread's own id.
        assertEquals(listOf("ready 0/0/garage/2000000"), heard)
        assertEquals("Garage", profile.cacheStorage.queryChatInfo(ChatRequests.createExistingChat("0/0/garage"))?.name)
        assertEquals(1, stored())
        // The user binding is closed before the parent's screen is opened.
        binding.close()

        assertTrue(MessengerLauncher(host).openLinkInMessenger(Uri.parse("messenger://chat/open?chat_id=0/0/garage"), null))
        val screen = Robolectric.buildActivity(MessengerActivity::class.java, shadowOf(host).nextStartedActivity)
            .also { screens += it }.setup().get()
        var row: TextView? = null
        idle(60_000) { row = findText(screen.window.decorView, "Who takes the night shift?"); row?.isShown == true }
        assertTrue(row!!.isShown)
    }

    /**
     * A thread opened by its link, its parent chat unknown: the parent is fetched, the root message stored in it, and the
     * thread's timeline shows that message as its header, the last row (the top of the reversed list).
     */
    @Test
    fun aThreadsScreenShowsItsRootMessageAtTheTop() {
        // Only `host` and `profile` are needed, so the user binding is closed at once.
        start().second.close()
        hold("0/0/dispatch", 3_000_000L, "Who covers the airport run?", ChatData(chatId = "0/0/dispatch", name = "Dispatch"))
        assertTrue(MessengerLauncher(host).openLinkInMessenger(Uri.parse("messenger://chat/open?chat_id=0/0/dispatch/3000000"), null))
        val screen = Robolectric.buildActivity(MessengerActivity::class.java, shadowOf(host).nextStartedActivity)
            .also { screens += it }.setup().get()
        var row: TextView? = null
        idle(60_000) { row = findText(screen.window.decorView, "Who covers the airport run?"); row?.isShown == true }
        assertTrue(row?.isShown == true)
        // Walks up from the row to its nearest `RecyclerView` ancestor.
        val list = generateSequence(row!!.parent) { it.parent }.filterIsInstance<RecyclerView>().first()
        // The root message holds the last adapter position, the top of a reversed list.
        assertEquals(list.adapter!!.itemCount - 1, list.findContainingViewHolder(row!!)!!.adapterPosition)
    }

    /**
     * A thread whose chat and parent chat are stored without its root message (its fetch's load ended before storing
     * it): the thread's screen loads the message from the backend and shows it.
     */
    @Test
    fun aStoredThreadLackingItsRootMessageLoadsItOnItsScreen() {
        start().second.close()
        hold("0/0/workshop", 4_000_000L, "Who checks the tyres?", ChatData(chatId = "0/0/workshop", name = "Workshop"))
        // Stores the parent chat and gives the thread an internal id with an empty name, but
        // stores no message, so the screen must load the root itself.
        profile.cacheStorage.beginUpdate().use {
            it.updateChat(ChatData(chatId = "0/0/workshop", name = "Workshop"))
            it.getChatInternalId("0/0/workshop/4000000", "")
            it.flushUpdates()
        }
        assertTrue(MessengerLauncher(host).openLinkInMessenger(Uri.parse("messenger://chat/open?chat_id=0/0/workshop/4000000"), null))
        val screen = Robolectric.buildActivity(MessengerActivity::class.java, shadowOf(host).nextStartedActivity)
            .also { screens += it }.setup().get()
        var row: TextView? = null
        // Up to 60 s, since the screen must load the message from the backend before it can show
        // it.
        idle(60_000) { row = findText(screen.window.decorView, "Who checks the tyres?"); row?.isShown == true }
        assertTrue(row?.isShown == true)
    }
}
