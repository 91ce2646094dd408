/*
 * Checks the root-graph configuration that MessengerComponentProvider builds from whatever session
 * YaMessengerPlugin holds. After initMessenger the configuration reflects that session; with no
 * session it falls back to production settings. One test also pushes an error into the
 * configuration's event sink and waits for it to reach the Dart event channel as a map whose type
 * is error. tearDown resets the shared session and the engine cache, so the no-session test is not
 * affected by the other test.
 */
package messaging

import org.robolectric.RuntimeEnvironment
import com.yandex.messaging.MessagingFlags
import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.TokenType
import host.Dart
import io.flutter.embedding.engine.FlutterEngineCache
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.yandex.messaging.auth.AuthEnvironment
import unnamed.AuthUid
import unnamed.MessengerComponentProvider
import unnamed.MessengerPlatformPlugin
import unnamed.YaMessengerPlugin

/**
 * F1: the configuration the SDK's root graph is built with (MessengerComponentProvider), from the
 * session Dart starts through the platform channel.
 */
@RunWith(RobolectricTestRunner::class)
class MessengerSdkConfigurationTest {

    @After
    fun tearDown() {
        YaMessengerPlugin.session.reset()
        FlutterEngineCache.getInstance().clear()
    }

    /**
     * The same payload shape as the platform-channel tests, but with token_type "hms", so the
     * token-type mapping can be seen to differ from the Fcm fallback.
     */
    private fun initParams() = JSONObject()
        .put("common_params", JSONObject()
            .put("workspace_id", "driver-workspace")
            .put("xiva_app_name", "driver")
            .put("env", "testing")
            .put("locale", "en-US")
            .put("passport_params", JSONObject().put("uid", 42L).put("environment", "testing"))
            .put("cloud_token", JSONObject().put("token", "push-token").put("token_type", "hms"))
            .put("theme", "dark")
            .put("translator_unsupported_languages", org.json.JSONArray()))
        .put("android_params", JSONObject().put("is_logging_enabled", true))
        .toString()

    @Test
    fun theSessionConfiguresTheSdkAndItsErrorsReachDart() {
        val dart = Dart(FlutterEngineCache.getInstance().get("flutter_yandex_driver_ui_engine")!!)
        val events = mutableListOf<Dart.Event>()
        dart.listen(MessengerPlatformPlugin.EVENT_CHANNEL) { events += it }
        assertEquals(Dart.Reply.Success(null), dart.call(MessengerPlatformPlugin.METHOD_CHANNEL, "initMessenger", initParams()))

        // The provider is built only after initMessenger has replied, so the configuration it
        // creates sees the started session.
        val config = MessengerComponentProvider(RuntimeEnvironment.getApplication()).createComponent()
        // Every account resolves to the session's environment, whatever its own passport says.
        assertEquals(MessengerEnvironment.TESTING, config.environmentResolver.resolve(AuthUid(AuthEnvironment.Production, 7L)))
        assertEquals(MessengerEnvironment.TESTING, config.environmentResolver.resolve(null))
        // workspace_id becomes the API host, and the cloud token's value and type pass through,
        // with "hms" mapping to TokenType.Hms.
        assertEquals("driver-workspace", config.apiConfig.host)
        assertEquals("push-token", config.tokenProvider.getToken())
        assertEquals(TokenType.Hms, config.tokenProvider.getTokenType())
        // The host's two flags are on; the others keep their defaults.
        assertTrue(config.experimentConfig.isFlagEnabled(MessagingFlags.Q))
        assertTrue(config.experimentConfig.isFlagEnabled(MessagingFlags.s0))
        assertFalse(config.experimentConfig.isFlagEnabled(MessagingFlags.statuses))

        // The error goes straight into the sink; the test waits up to 15 seconds for a map event
        // of type error, then requires exactly one and checks that its event field is the error's
        // name.
        config.eventSink.onError("sync_failed", IllegalStateException("no network"))
        Dart.runUntil(15_000) { events.any { ((it as? Dart.Event.Success)?.value as? Map<*, *>)?.get("type") == "error" } }
        val error = events.map { (it as Dart.Event.Success).value as Map<*, *> }.single { it["type"] == "error" }
        assertEquals("sync_failed", error["event"])
    }

    @Test
    fun withoutASessionTheSdkFallsBackToProduction() {
        // Nothing was initialized in this test, so each field shows its fallback: a production
        // environment for a null account, an empty host and the Fcm token type.
        val config = MessengerComponentProvider(RuntimeEnvironment.getApplication()).createComponent()
        assertEquals(MessengerEnvironment.PRODUCTION, config.environmentResolver.resolve(null))
        assertEquals("", config.apiConfig.host)
        assertEquals(TokenType.Fcm, config.tokenProvider.getTokenType())
    }
}
