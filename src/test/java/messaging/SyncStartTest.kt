package messaging

import android.os.Looper
import androidx.room.RoomDatabase
import com.yandex.messaging.auth.AuthEnvironment
import com.yandex.messaging.backend.MessengerBackend
import com.yandex.messaging.core.net.entities.proto.HistoryRequest
import com.yandex.messaging.core.net.entities.proto.WhoamiRequest
import com.yandex.messaging.internal.authorized.UserComponent
import com.yandex.messaging.internal.authorized.sync.SyncSource
import com.yandex.messaging.profile.MessengerProfileComponent
import com.yandex.messaging.profile.ProfileComponent
import com.yandex.messaging.sdk.SdkComponentHolder
import com.yandex.messaging.sync.CrossProfileLazySyncSubscription
import host.Dart
import io.flutter.embedding.engine.FlutterEngineCache
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AuthUid
import unnamed.MessengerPlatformPlugin
import unnamed.Subscription
import unnamed.YaMessengerPlugin

/**
 * The host's lazy sync over the signed-in user's graph: the sync controller connects the user, asks the backend who
 * the user is and stores the answer as the personal profile, and a minute later the history poll asks the backend
 * for the chats' newest timestamps. Rule: requests share one connection (one whoami), held until the last closes.
 */
@RunWith(RobolectricTestRunner::class)
class SyncStartTest {

    @After
    fun tearDown() {
        MessengerBackend.accounts.clear()
        MessengerBackend.requests.clear()
        YaMessengerPlugin.session.reset()
        FlutterEngineCache.getInstance().clear()
    }

    /** The app started and signed in (Dart's initMessenger, the passport uid 42 the backend knows): the user's graph. */
    private fun signIn(): Pair<MessengerProfileComponent, UserComponent> {
        // The requests other classes sent stay in the stand-in's list (not all clear it): the counts start here.
        MessengerBackend.requests.clear()
        MessengerBackend.accounts[42L] = "guid-of-42"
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
        var found: ProfileComponent? = null
        sdk.profileHolder.withProfile { found = it }
        Dart.runUntil(15_000) { found != null }
        val profile = found as MessengerProfileComponent
        profile.getAuthController().setAuthUid(AuthUid(AuthEnvironment.Testing, 42L))
        val user = AtomicReference<UserComponent?>()
        binding = profile.userScopeBridge.createCloseable { user.set(it); Subscription.NULL }
        Dart.runUntil(15_000) { user.get() != null }
        return profile to user.get()!!
    }

    private val sdk get() = SdkComponentHolder.initialize(RuntimeEnvironment.getApplication())
    private var binding: Subscription? = null
    private val main get() = shadowOf(Looper.getMainLooper())

    /** Lets the test clock run [seconds] on, the logic thread's work around it done. */
    private fun pass(seconds: Long) {
        Thread.sleep(300)
        main.idleFor(Duration.ofSeconds(seconds))
        Thread.sleep(300)
    }

    private fun whoamis() = MessengerBackend.requests.filterIsInstance<WhoamiRequest>()

    @Test
    fun theLazySyncAsksWhoamiAndStartsTheHistoryPoll() {
        val (profile, _) = signIn()
        // The profile outlives the class: the row another class's sync stored would pass for this whoami's.
        (profile.database.readIfOpen { it } as RoomDatabase).openHelper.writableDatabase.execSQL("DELETE FROM personal_info")

        val lazySync = CrossProfileLazySyncSubscription(sdk.profileHolder)
        Dart.runUntil(15_000) { whoamis().isNotEmpty() && profile.database.settingsDao.getPersonalInfo() != null }
        assertEquals("guid-of-42", profile.database.settingsDao.getPersonalInfo()!!.id)
        assertEquals(listOf("guid-of-42"), whoamis().map { it.userName })

        // The poll's timer runs on the test clock: its first request goes out a minute after the sync started.
        pass(61)
        // The sync's own history loader also asks with no chat; the poll asks for every chat's timestamps only.
        Dart.runUntil(15_000) { MessengerBackend.requests.any { it is HistoryRequest && it.messageDataFilter?.onlyTimestamps == true } }
        val poll = MessengerBackend.requests.filterIsInstance<HistoryRequest>().first { it.messageDataFilter?.onlyTimestamps == true }
        assertEquals(null, poll.chatId)
        lazySync.close()
        // The sync manager holds the sync 5 s after its last subscriber leaves. The SDK's graph outlives the test:
        // the hold runs out here, or the next test finds this request still held (and its sync done).
        main.idle()
        shadowOf(profile.dispatchers.logicLooper).idle()
        main.idleFor(Duration.ofSeconds(6))
        shadowOf(profile.dispatchers.logicLooper).idle()
        binding?.close()
    }

    @Test
    fun requestsShareOneConnectionUntilTheLastCloses() {
        val (profile, user) = signIn()
        val controller = user.syncController()
        val held = CopyOnWriteArrayList<Subscription>()
        val logic = profile.dispatchers.logicHandler
        logic.post {
            held += controller.requestSync(false, false, SyncSource.Sync)
            held += controller.requestSync(true, false, SyncSource.LastMessageApi)
        }
        Dart.runUntil(15_000) { held.size == 2 && whoamis().isNotEmpty() }
        assertEquals(1, whoamis().size)

        // One request closed, the other keeps the connection: the poll still goes out.
        logic.post { held[0].close() }
        pass(61)
        Dart.runUntil(15_000) { MessengerBackend.requests.any { it is HistoryRequest } }

        // The last one closed, nothing more is sent.
        logic.post { held[1].close() }
        pass(1)
        val sent = MessengerBackend.requests.size
        pass(140)
        assertEquals(sent, MessengerBackend.requests.size)
        binding?.close()
    }
}
