/*
 * Registers uid 42 with a personal guid in MessengerBackend, starts the session through
 * initMessenger, and then waits on the loop for the SDK's profile and for the user graph bound in
 * it. The backend's account map and the plugin session are both shared state, so tearDown clears
 * them along with the engine cache. The checks read the bound graph's credentials: the personal
 * guid must equal the backend entry, and the uid must equal the passport uid.
 */
package messaging

import com.yandex.messaging.backend.MessengerBackend
import com.yandex.messaging.internal.authorized.UserComponent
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.MessengerPlatformPlugin
import unnamed.Subscription
import unnamed.YaMessengerPlugin

/**
 * M1: Dart's init hands the passport's account to the profile (MessengerLauncher.onAccountChanged); the profile asks the
 * backend for the account's registration, and its answer (the account's personal guid) builds the user graph,
 * authorized for that uid.
 */
@RunWith(RobolectricTestRunner::class)
class MessengerRegistrationTest {

    @After
    fun tearDown() {
        MessengerBackend.accounts.clear()
        YaMessengerPlugin.session.reset()
        FlutterEngineCache.getInstance().clear()
    }

    @Test
    fun theSignedInAccountsRegistrationBuildsTheUserGraph() {
        // The backend entry is keyed by uid, so this key must match passport_params.uid in the
        // init payload below.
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

        var profile: ProfileComponent? = null
        // initialize returns the SDK's component holder, and withProfile hands the profile over
        // through a callback, so the test polls the loop until the callback has set it.
        SdkComponentHolder.initialize(RuntimeEnvironment.getApplication()).profileHolder.withProfile { profile = it }
        Dart.runUntil(15_000) { profile != null }
        val user = AtomicReference<UserComponent?>()
        // The lambda receives the user graph once one is bound in the profile's user scope; it
        // returns Subscription.NULL because it holds nothing to release, and the returned binding
        // is closed at the end.
        val binding = (profile as MessengerProfileComponent).userScopeBridge.createCloseable { component ->
            user.set(component)
            Subscription.NULL
        }
        Dart.runUntil(15_000) { user.get() != null }
        // The graph's personal guid is the backend's answer for uid 42, and its credentials carry
        // that same uid.
        assertEquals("guid-of-42", user.get()!!.credentialsStore.personalGuid)
        assertEquals(42L, user.get()!!.userCredentials().uid().value)
        binding.close()
    }
}
