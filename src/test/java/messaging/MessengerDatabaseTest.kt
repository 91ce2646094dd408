package messaging

import android.os.Looper
import android.util.SparseArray
import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.core.net.entities.ChatData
import com.yandex.messaging.profile.DatabaseCacheStorage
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread
import unnamed.ChatEntity2
import unnamed.ChatRepository
import unnamed.MessengerPlatformPlugin
import unnamed.YaMessengerPlugin

/**
 * M4 on the profile's messenger database: the chat's unread count that Dart follows is read from the database the
 * profile builds through Room's builder (AppDatabaseRoom.build: the generated class, its tables, the callback's
 * rows); a chat id then gets its internal id from the stored counter (written back at commit), and the chat stored
 * through the database is the one ChatRepository finds.
 */
@RunWith(RobolectricTestRunner::class)
class MessengerDatabaseTest {

    @After
    fun tearDown() {
        YaMessengerPlugin.session.reset()
        FlutterEngineCache.getInstance().clear()
    }

    /** Dart's init of the messenger, as the app's Dart side sends it. */
    private fun initMessenger(dart: Dart, channel: String) {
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
        assertEquals(Dart.Reply.Success(null), dart.call(channel, "initMessenger", init))
    }

    /** The profile's database, once the profile is built. */
    private fun profileDatabase(): MessagingDatabase {
        var profile: ProfileComponent? = null
        SdkComponentHolder.initialize(RuntimeEnvironment.getApplication()).profileHolder.withProfile { profile = it }
        Dart.runUntil(15_000) { profile != null }
        return profile!!.getDatabase()
    }

    @Test
    fun theProfilesDatabaseOpensAndKeepsChats() {
        val dart = Dart(FlutterEngineCache.getInstance().get("flutter_yandex_driver_ui_engine")!!)
        val channel = MessengerPlatformPlugin.METHOD_CHANNEL
        initMessenger(dart, channel)
        val registration = JSONObject()
            .put("postfix", "order-db")
            .put("open_chat_request", JSONObject().put("runtimeType", "existing").put("chat_id", "0/0/abc")
                .put("source", "driver_order").put("callback_icons", JSONArray()))
            .toString()
        assertEquals(Dart.Reply.Success(null), dart.call(channel, "registerChatUnreadMessagesCount", registration))

        val counts = mutableListOf<Dart.Event>()
        dart.listen(MessengerPlatformPlugin.UNREAD_COUNT_CHANNEL + "order-db") { counts += it }
        Dart.runUntil(15_000) { counts.isNotEmpty() }
        // Nothing is stored for the chat yet.
        val count = (counts.single() as Dart.Event.Success).value as Map<*, *>
        assertEquals(listOf(0L, 0L), listOf(count["unread"], count["total"]).map { (it as Number).toLong() })

        val database = profileDatabase()
        var internalId = 0L
        database.runInTransaction { internalId = it.getOrCreateChatInternalId("0/0/abc") }
        database.runInTransaction { it.chatDao.insertChat(ChatEntity2(internalId, "0/0/abc")) }
        assertEquals(internalId + 1, database.internalIdDao.currentInternalId())

        val chats = ChatRepository(database)
        assertTrue(chats.hasLocalChats())
        assertEquals(internalId, chats.getChatById("0/0/abc")!!.chatInternalId)
        assertEquals(Dart.Reply.Success(null), dart.cancel(MessengerPlatformPlugin.UNREAD_COUNT_CHANNEL + "order-db"))
        // The count kept the profile's sync asked for: the sync manager holds it 5 s after, and the SDK's graph outlives
        // the test.
        var profile: ProfileComponent? = null
        SdkComponentHolder.initialize(RuntimeEnvironment.getApplication()).profileHolder.withProfile { profile = it }
        Dart.runUntil(15_000) { profile != null }
        val logic = shadowOf((profile as MessengerProfileComponent).dispatchers.logicLooper)
        shadowOf(Looper.getMainLooper()).idle()
        logic.idle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        logic.idle()
    }

    /**
     * A transaction begun on another thread while one is open here waits for it, then commits as its own outermost
     * one: the counter written back, the commit told; later transactions here are outermost ones again.
     */
    @Test
    fun anotherThreadsTransactionCommitsAsItsOwn() {
        initMessenger(Dart(FlutterEngineCache.getInstance().get("flutter_yandex_driver_ui_engine")!!), MessengerPlatformPlugin.METHOD_CHANNEL)
        val database = profileDatabase()
        // The threads whose outermost transactions committed.
        val committed = CopyOnWriteArrayList<Thread>()
        database.addListener(object : MessagingDatabase.Listener {
            override fun onTransactionCommitted(payload: SparseArray<Any>) {
                committed += Thread.currentThread()
            }
        })
        var otherId = 0L
        val first = database.newTransaction()
        val other = thread {
            database.newTransaction().use {
                otherId = database.getOrCreateChatInternalId("0/0/other-thread")
                it.setSuccessful()
            }
        }
        // The other thread waits for this one's transaction.
        Dart.runUntil(15_000) { other.state == Thread.State.WAITING || other.state == Thread.State.TIMED_WAITING }
        first.setSuccessful()
        first.close()
        other.join(15_000)
        // Each commit is told once, on its own thread (the two may be told in either order).
        assertEquals(1, committed.count { it == other })
        assertEquals(1, committed.count { it == Thread.currentThread() })
        assertEquals(otherId + 1, database.internalIdDao.currentInternalId())

        database.runInTransaction { it.getOrCreateChatInternalId("0/0/this-thread") }
        assertEquals(2, committed.count { it == Thread.currentThread() })
    }

    /** A storage built over the database without analytics writes too: a chat it stores reads back. */
    @Test
    fun aStorageWithoutAnalyticsStoresChats() {
        initMessenger(Dart(FlutterEngineCache.getInstance().get("flutter_yandex_driver_ui_engine")!!), MessengerPlatformPlugin.METHOD_CHANNEL)
        val storage = DatabaseCacheStorage(profileDatabase())
        storage.beginUpdate().use {
            it.getChatInternalId("0/0/no-analytics", "Order 7")
            it.updateChat(ChatData(chatId = "0/0/no-analytics", name = "Order 7", participantsCount = 2L))
            it.flushUpdates()
        }
        assertTrue(storage.queryChats().any { it.chatId() == "0/0/no-analytics" })
    }
}
