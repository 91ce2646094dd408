package messaging

import android.os.Looper
import com.yandex.messaging.auth.AuthEnvironment
import com.yandex.messaging.backend.MessengerBackend
import com.yandex.messaging.core.net.entities.proto.HistoryRequest
import com.yandex.messaging.core.net.entities.proto.WhoamiRequest
import com.yandex.messaging.internal.authorized.UserComponent
import com.yandex.messaging.profile.MessengerProfileComponent
import com.yandex.messaging.profile.ProfileComponent
import com.yandex.messaging.sdk.SdkComponentHolder
import com.yandex.messaging.sync.CrossProfileLazySyncSubscription
import host.Dart
import io.flutter.embedding.engine.FlutterEngineCache
import java.time.Duration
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
 * for the chats' newest timestamps; closing the subscription stops the poll.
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

    @Test
    fun theLazySyncAsksWhoamiAndStartsTheHistoryPoll() {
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
        val sdk = SdkComponentHolder.initialize(RuntimeEnvironment.getApplication())
        var found: ProfileComponent? = null
        sdk.profileHolder.withProfile { found = it }
        Dart.runUntil(15_000) { found != null }
        val profile = found as MessengerProfileComponent
        profile.getAuthController().setAuthUid(AuthUid(AuthEnvironment.Testing, 42L))
        val user = AtomicReference<UserComponent?>()
        val binding = profile.userScopeBridge.createCloseable { user.set(it); Subscription.NULL }
        Dart.runUntil(15_000) { user.get() != null }

        val lazySync = CrossProfileLazySyncSubscription(sdk.profileHolder)
        Dart.runUntil(15_000) { profile.database.settingsDao.getPersonalInfo() != null }
        assertEquals("guid-of-42", profile.database.settingsDao.getPersonalInfo()!!.id)
        assertEquals(listOf("guid-of-42"), MessengerBackend.requests.filterIsInstance<WhoamiRequest>().map { it.userName })

        // The poll's timer runs on the test clock: its first request goes out a minute after the sync started.
        val main = shadowOf(Looper.getMainLooper())
        Thread.sleep(300)
        main.idleFor(Duration.ofSeconds(61))
        // The sync's own history loader also asks with no chat; the poll asks for every chat's timestamps only.
        Dart.runUntil(15_000) { MessengerBackend.requests.any { it is HistoryRequest && it.messageDataFilter?.onlyTimestamps == true } }
        val poll = MessengerBackend.requests.filterIsInstance<HistoryRequest>().first { it.messageDataFilter?.onlyTimestamps == true }
        assertEquals(null, poll.chatId)

        // Closed, the sync stops (after the subscription's 5 s grace): no poll goes out any more.
        lazySync.close()
        main.idleFor(Duration.ofSeconds(6))
        Thread.sleep(300)
        val sent = MessengerBackend.requests.size
        main.idleFor(Duration.ofSeconds(140))
        Thread.sleep(300)
        assertEquals(sent, MessengerBackend.requests.size)
        binding.close()
    }
}
