/*
 * Starts the app under Robolectric, brings the messenger up over Dart's method channel, waits for
 * the user component, and then pages one message's reactions through a PagedLoader driven by
 * ReactionsDataSource. The backend's accounts and chats maps hold what the loader reads. The
 * observer copies each full list into rows. Dart.runUntil pumps work until each step shows up, for
 * at most 15 seconds. tearDown idles the main looper and then clears every static piece these
 * steps filled, so the next test starts empty.
 */
package messaging

import android.os.Handler
import android.os.Looper
import com.yandex.messaging.backend.MessengerBackend
import com.yandex.messaging.core.net.entities.proto.ChatHistoryResponse
import com.yandex.messaging.core.net.entities.proto.message.ClientMessage
import com.yandex.messaging.core.net.entities.proto.message.PlainMessage
import com.yandex.messaging.core.net.entities.proto.message.ReducedUserInfo
import com.yandex.messaging.core.net.entities.proto.message.ServerMessage
import com.yandex.messaging.core.net.entities.proto.message.ServerMessageInfo
import com.yandex.messaging.core.net.entities.proto.message.UserReaction
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.authorized.UserComponent
import com.yandex.messaging.paging.PagedLoader
import com.yandex.messaging.profile.MessengerProfileComponent
import com.yandex.messaging.profile.ProfileComponent
import com.yandex.messaging.sdk.SdkComponentHolder
import host.Dart
import io.flutter.embedding.engine.FlutterEngineCache
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.MessengerPlatformPlugin
import unnamed.Reaction
import unnamed.ReactionsDataSource
import unnamed.Subscription
import unnamed.YaMessengerPlugin

/**
 * A message's reactions list from the app's start: the user graph's socket asks the backend for the message's users'
 * reactions a page at a time, newest first; a full page means more may follow, and the next page starts before the
 * last one shown.
 */
@RunWith(RobolectricTestRunner::class)
class ReactionsListTest {

    @After
    fun tearDown() {
        // Runs the main-looper tasks still queued, so they finish before the shared maps and the
        // session are cleared beneath them.
        shadowOf(Looper.getMainLooper()).idle()
        // The backend maps, the plugin session and the engine cache are static, so they outlive
        // the test instance unless they are cleared here.
        MessengerBackend.accounts.clear()
        MessengerBackend.chats.clear()
        YaMessengerPlugin.session.reset()
        FlutterEngineCache.getInstance().clear()
    }

    /** From the app's start: Dart's init, the account registered by the backend stand-in, the user graph built. */
    private fun start(): MessengerProfileComponent {
        // Uid 42 is the same one sent as passport_params.uid in the init JSON below, so the
        // account the messenger asks for is the one registered here.
        MessengerBackend.accounts[42L] = "guid-of-42"
        // setup() drives the activity through create, start and resume; the next line expects the
        // named engine to be in the cache by then, and the !! fails the test if it is not.
        Robolectric.buildActivity(ru.yandex.taximeter.yandex_driver.MainActivity::class.java).setup()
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
        // initMessenger must reply Success with a null result; an error reply fails here, before
        // any wait on components.
        assertEquals(Dart.Reply.Success(null), dart.call(MessengerPlatformPlugin.METHOD_CHANNEL, "initMessenger", init))
        var profile: ProfileComponent? = null
        // withProfile may call back later, so profile is only known to be set once the runUntil
        // below returns.
        SdkComponentHolder.initialize(RuntimeEnvironment.getApplication()).profileHolder.withProfile { profile = it }
        Dart.runUntil(15_000) { profile != null }
        val user = AtomicReference<UserComponent?>()
        // The callback only captures the UserComponent and returns Subscription.NULL, which holds
        // nothing; the binding is closed as soon as the component arrives.
        val binding = (profile as MessengerProfileComponent).userScopeBridge.createCloseable { user.set(it); Subscription.NULL }
        Dart.runUntil(15_000) { user.get() != null }
        binding.close()
        return profile as MessengerProfileComponent
    }

    /**
     * Builds the reaction of user i: the type cycles through 0, 1 and 2 by i % 3, and the
     * timestamp is i * 1000. For example, i = 52 gives type 1, timestamp 52000 and display name
     * "User 52".
     */
    private fun reaction(i: Long) = UserReaction().apply {
        type = (i % 3).toInt()
        timestamp = i * 1_000L
        userInfo = ReducedUserInfo(null, "User $i", "user-$i", null, 1L)
    }

    @Test
    fun aMessagesReactionsComeNewestFirstPageByPage() {
        val profile = start()
        val chatId = "0/0/reactions-room"
        // Gives the chat id an internal id in the message cache, and flushes that before use
        // closes the updater.
        profile.cacheStorage.createMessageCacheUpdater().use {
            it.getChatInternalId(chatId, "Depot")
            it.flushUpdates()
        }
        // The backend holds a message with 52 users' reactions, one a millisecond.
        val message = ServerMessage(
            ServerMessageInfo(5_000_000L, ReducedUserInfo(null, "Anna", "user-2", null, 1L), 0L),
            ClientMessage(plain = PlainMessage().also { it.chatId = chatId; it.timestamp = 5_000_000L; it.text = "Shift starts" }),
        ).apply { recentUserReactions = (1L..52L).map(::reaction).toTypedArray() }
        // History for this chat id answers with this single message and its 52 reactions.
        MessengerBackend.chats[chatId] = ChatHistoryResponse().also {
            it.chatId = chatId
            it.messages = arrayOf(ChatHistoryResponse.Item(message))
        }

        // The ServerMessageRef pairs the chat id with the 5_000_000 timestamp of the message
        // above. Loads post on the main looper, so the runUntil calls must pump it. PAGE_SIZE sets
        // the first page, which the checks below expect to hold 50 rows.
        val loader = PagedLoader(ReactionsDataSource(ServerMessageRef(chatId, 5_000_000L), profile.userScopeBridge),
            Handler(Looper.getMainLooper()), ReactionsDataSource.PAGE_SIZE, 10)
        var rows = emptyList<Reaction>()
        // Each loaded page replaces rows with the whole list loaded so far, not with the page
        // alone, so rows.size grows from 50 to 52.
        loader.attach(object : PagedLoader.CacheObserver<Reaction> {
            override fun onPageLoaded(fullData: List<Reaction>, loadType: PagedLoader.LoadType, page: List<Reaction>) {
                rows = fullData
            }

            override fun onLoadStateChanged(loadType: PagedLoader.LoadType, loadState: PagedLoader.LoadState) = Unit
        })
        loader.load()
        // load() only starts the request; rows stays empty until the first page reaches the
        // observer.
        Dart.runUntil(15_000) { rows.isNotEmpty() }
        // The first page: the 50 newest, each with its kind and user.
        assertEquals((52L downTo 3L).map { it * 1_000L }, rows.map { it.timestamp })
        // 52 % 3 = 1, so the newest row is type 1 from "User 52".
        assertEquals(listOf(1, "User 52"), rows.first().let { listOf(it.type, it.userInfo.displayName) })

        // A full page: bound near its end, the list loads the older rest, none twice.
        loader.loadAround(rows.size - 1)
        // Waiting for more than 50 rows means the second page has arrived.
        Dart.runUntil(15_000) { rows.size > 50 }
        // The older rest, 2000 and then 1000, follows 3000 in order, and no timestamp repeats.
        assertEquals((52L downTo 1L).map { it * 1_000L }, rows.map { it.timestamp })
    }
}
