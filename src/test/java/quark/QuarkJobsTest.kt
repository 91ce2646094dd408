/*
 * Plays Dart's side of the flutter_quark pigeon channels against the engine that the app caches at
 * startup. setUp fetches that engine and checks that the plugin is registered. call() encodes
 * arguments with the generated codec, sends them on the API channel for a method, and pumps
 * Dart.runUntil until the reply callback fires. As these tests read replies, element 0 holds
 * either the result or an error code string. Each test initializes its own instance id before
 * other calls, and tearDown empties the engine cache.
 */
package quark

import android.Manifest
import android.net.Uri
import android.view.ViewGroup
import android.webkit.PermissionRequest
import android.webkit.WebView
import host.Dart
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.platform.PlatformViewRegistryImpl
import java.nio.ByteBuffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import ru.yandex.flutter_quark.generated.features.quark_api.DisposeRequest
import ru.yandex.flutter_quark.generated.features.quark_api.DisposeResult
import ru.yandex.flutter_quark.generated.features.quark_api.FlutterQuarkApi
import ru.yandex.flutter_quark.generated.features.quark_api.InitializationResult
import ru.yandex.flutter_quark.generated.features.quark_api.Language
import ru.yandex.flutter_quark.generated.features.quark_api.ListenerRequest
import ru.yandex.flutter_quark.generated.features.quark_api.ListenerResult
import ru.yandex.flutter_quark.generated.features.quark_api.LogLevel
import ru.yandex.flutter_quark.generated.features.quark_api.PassportAuth
import ru.yandex.flutter_quark.generated.features.quark_api.QuarkInitConfig
import ru.yandex.flutter_quark.generated.features.quark_api.StatusRequest
import ru.yandex.flutter_quark.generated.features.quark_api.StatusResponse
import ru.yandex.flutter_quark.generated.features.quark_api.TextRequest
import unnamed.AliceListenerCallbacks
import unnamed.FlutterQuarkError
import unnamed.FlutterQuarkPlugin

/**
 * The quark jobs (Q1-Q5, Q7) through the app as Robolectric starts it: Dart's side of the
 * flutter_quark pigeon channels is played on the cached engine's messenger.
 */
@RunWith(RobolectricTestRunner::class)
class QuarkJobsTest {
    /**
     * This is the engine the app put in FlutterEngineCache. It is read again in every setUp
     * because tearDown clears the cache.
     */
    private lateinit var engine: FlutterEngine
    /**
     * Messages sent on this messenger reach the handlers that the plugin registered, the same way
     * messages from Dart code would.
     */
    private lateinit var dart: BinaryMessenger

    @Before
    fun setUp() {
        // The !! fails setup if app startup did not cache an engine under ENGINE_ID.
        engine = FlutterEngineCache.getInstance().get(ENGINE_ID)!!
        // check throws IllegalStateException with this message when the plugin is missing, so
        // every test stops before any channel call.
        check(engine.plugins.has(FlutterQuarkPlugin::class.java)) { "the registrant did not add the plugin" }
        dart = engine.dartExecutor.dartSide
    }

    @After
    fun tearDown() {
        // FlutterEngineCache is a process-wide singleton. Clearing it keeps one test's engine and
        // instances from reaching the next test.
        FlutterEngineCache.getInstance().clear()
    }

    /**
     * call returns the decoded reply list. It assigns the list from the reply callback, waits
     * until that has happened, and throws if no reply arrives within the limit.
     */
    private fun call(method: String, vararg args: Any?): List<Any?> {
        var reply: List<Any?>? = null
        // This uses the API's own codec so that generated types such as QuarkInitConfig and
        // TextRequest encode the way Dart would encode them.
        val codec: MessageCodec<Any?> = FlutterQuarkApi.codec
        // All arguments go as one list on the channel API + "." + method, for example the
        // FlutterQuarkApi prefix followed by ".initialize2".
        dart.send("$API.$method", codec.encodeMessage(args.toList())) { bytes: ByteBuffer? ->
            @Suppress("UNCHECKED_CAST")
            reply = codec.decodeMessage(bytes) as List<Any?>
        }
        // Dart.runUntil is given 15_000 and the condition reply != null. If it gives up first,
        // reply is still null and the next line throws naming the method.
        Dart.runUntil(15_000) { reply != null }
        return reply ?: error("No reply to $method")
    }

    /**
     * deviceId can be overridden so a test can reach the blank-id check; every other field is
     * fixed.
     */
    private fun config(deviceId: String = "device-1") = QuarkInitConfig(
        deviceId = deviceId,
        platformName = "android",
        appVersion = "1.0",
        logLevel = LogLevel.INFO,
        language = Language.RUSSIAN,
        speechkitApiKey = "key",
        isSpotterEnabled = false,
        uuid = "uuid-1",
    )

    @Test
    fun q1InitializeQueryAndDisposeAnInstance() {
        // initialize2 takes the instance id and the config as two separate arguments.
        assertEquals(InitializationResult(success = true), call("initialize2", "a", config())[0])
        assertEquals(StatusResponse(isInitialized = true), call("getInitializationStatus", StatusRequest("a"))[0])

        // A second initialize under a live id is refused and leaves the instance as it is.
        val again = call("initialize2", "a", config())
        // The refusal arrives as the code string in element 0, not as an InitializationResult.
        assertEquals("ALREADY_INITIALIZED", again[0])
        assertEquals(StatusResponse(isInitialized = true), call("getInitializationStatus", StatusRequest("a"))[0])

        assertEquals(DisposeResult(success = true), call("dispose", DisposeRequest("a"))[0])
        assertEquals(StatusResponse(isInitialized = false), call("getInitializationStatus", StatusRequest("a"))[0])
    }

    @Test
    fun q1BlankDeviceIdIsReportedAsAFailedInit() {
        // " " is blank but not empty, so the check rejects whitespace-only ids. The failure comes
        // back as a result with success false rather than as an error code.
        val result = call("initialize2", "b", config(deviceId = " "))[0] as InitializationResult
        assertFalse(result.success)
        assertTrue(result.errorMessage!!.contains("deviceId"))
        // A failed init leaves no instance under "b".
        assertEquals(StatusResponse(isInitialized = false), call("getInitializationStatus", StatusRequest("b"))[0])
    }

    @Test
    fun q2q3TextRequestWithoutAPageReachesDartAsAnAliceError() {
        call("initialize2", "c", config())
        val errors = mutableListOf<List<Any?>>()
        // A handler registered on Dart's side of the callback channel catches what the plugin
        // sends to Dart. Each message decodes to a list of instance id, listener id and error.
        dart.setMessageHandler("$CALLBACKS.onAliceError") { message, reply ->
            @Suppress("UNCHECKED_CAST")
            errors += AliceListenerCallbacks.codec.decodeMessage(message) as List<Any?>
            // Replying with an empty list acknowledges the callback the way a void pigeon callback
            // would.
            reply.reply(AliceListenerCallbacks.codec.encodeMessage(listOf<Any?>()))
        }
        assertEquals(
            ListenerResult(success = true, listenerId = "l1"),
            call("addAliceListener", ListenerRequest("c", "l1"))[0],
        )

        // Sending succeeds at once; the answer (here: no web chat page, so no assistant) comes
        // through the listener.
        assertEquals(listOf<Any?>(null), call("sendTextRequest", TextRequest("c", "hello")))
        // The error arrives after sendTextRequest has already replied, so the test keeps pumping
        // until the handler has recorded it.
        Dart.runUntil(15_000) { errors.isNotEmpty() }
        assertEquals("c", errors.single()[0])
        assertEquals("l1", errors.single()[1])
        // No web chat view exists in this test, so the error message must contain "not ready".
        assertTrue((errors.single()[2] as FlutterQuarkError).message.contains("not ready"))

        assertEquals(ListenerResult(success = true), call("removeAliceListener", ListenerRequest("c", "l1"))[0])
    }

    @Test
    fun q2UnknownInstanceOrListenerIdIsRefused() {
        // An id that was never initialized gets the NOT_INITIALIZED code even before any instance
        // exists.
        assertEquals("NOT_INITIALIZED", call("sendTextRequest", TextRequest("nobody", "hello"))[0])
        call("initialize2", "d", config())
        // A null listener id is rejected inside a ListenerResult with a message, not as an error
        // code.
        val missingId = call("addAliceListener", ListenerRequest("d", null))[0] as ListenerResult
        assertFalse(missingId.success)
        assertEquals("listenerId is required", missingId.errorMessage)
    }

    @Test
    fun q4GiveAndDropTheUsersAuth() {
        call("initialize2", "e", config())
        // A single null element is the reply for a void method that succeeded.
        assertEquals(listOf<Any?>(null), call("provideAuth", PassportAuth("e", "123", "token")))
        assertEquals(listOf<Any?>(null), call("dropAuth", "e"))
        // dropAuth takes the instance id as a plain string, and an unknown id gets the same
        // NOT_INITIALIZED code.
        assertEquals("NOT_INITIALIZED", call("dropAuth", "nobody")[0])
    }

    @Test
    fun q5WebChatViewIsRegisteredPerInstanceAndShowsAWebView() {
        call("initialize2", "f", config())
        // The engine's platform view registry is reached by invoking getPlatformViewRegistry
        // reflectively with isAccessible set.
        val registry = engine.javaClass.getDeclaredMethod("getPlatformViewRegistry")
            .apply { isAccessible = true }
            .invoke(engine) as PlatformViewRegistryImpl
        // The view type is a fixed prefix plus the instance id, so instance "f" has this factory.
        val factory = registry.getFactory("pro-alice-web-chat-view-f")
        assertNotNull(factory)
        // Each instance has its own view type; an id never initialized has none.
        assertNull(registry.getFactory("pro-alice-web-chat-view-nobody"))
        // View id 1 with null creation args. The created view is a ViewGroup whose first child
        // must be the WebView.
        val view = factory.create(RuntimeEnvironment.getApplication(), 1, null).view as ViewGroup
        assertTrue(view.getChildAt(0) is WebView)
    }

    @Test
    fun q7TheWebChatPageGetsTheMicrophoneForVoiceInputAndNoOtherDevice() {
        // The lite SDK has no speech engine of its own: the voice dialog runs in the web chat page,
        // which asks the WebView for the microphone; the SDK maps that to RECORD_AUDIO and answers.
        call("initialize2", "g", config())
        val registry = engine.javaClass.getDeclaredMethod("getPlatformViewRegistry")
            .apply { isAccessible = true }
            .invoke(engine) as PlatformViewRegistryImpl
        val app = RuntimeEnvironment.getApplication()
        // View id 2 is used here. The first child of the created group is the WebView whose chrome
        // client is exercised below.
        val webView = (registry.getFactory("pro-alice-web-chat-view-g").create(app, 2, null).view as ViewGroup)
            .getChildAt(0) as WebView
        // The shadow exposes the WebChromeClient that the SDK set on the WebView. Calling
        // onPermissionRequest on it plays the page asking for a device.
        val chrome = Shadows.shadowOf(webView).webChromeClient
        // RECORD_AUDIO is granted to the app beforehand so the microphone request can end in a
        // grant.
        start.SystemPermissions.grant(Manifest.permission.RECORD_AUDIO)

        val voice = PageRequest(PermissionRequest.RESOURCE_AUDIO_CAPTURE)
        chrome.onPermissionRequest(voice)
        // The microphone answer may come later than onPermissionRequest returns, so the test pumps
        // until answer is set.
        Dart.runUntil(15_000) { voice.answer != null }
        assertEquals(listOf(PermissionRequest.RESOURCE_AUDIO_CAPTURE), voice.answer)

        // The camera is no device the assistant uses: the page is refused at once.
        val camera = PageRequest(PermissionRequest.RESOURCE_VIDEO_CAPTURE)
        chrome.onPermissionRequest(camera)
        // No wait happens before this check, so the camera request must be denied inside
        // onPermissionRequest itself.
        assertEquals(emptyList<String>(), camera.answer)
    }

    /** The page's side of a WebView permission request: [answer] is what was granted (empty when denied). */
    private class PageRequest(private vararg val wanted: String) : PermissionRequest() {
        /**
         * answer stays null until the SDK responds, which separates "not answered yet" from a
         * denial's empty list.
         */
        var answer: List<String>? = null
        override fun getOrigin(): Uri = Uri.parse("https://chat.example")
        /**
         * The spread copies the wanted resources into a new array on every call.
         */
        override fun getResources(): Array<String> = arrayOf(*wanted)
        override fun grant(resources: Array<String>) { answer = resources.toList() }
        override fun deny() { answer = emptyList() }
    }

    private companion object {
        /**
         * This must match the id under which app startup caches its engine, or setUp fails.
         */
        const val ENGINE_ID = "flutter_yandex_driver_ui_engine"
        /**
         * The prefix of every API channel; call() appends "." and the method name.
         */
        const val API = "dev.flutter.pigeon.flutter_quark.FlutterQuarkApi"
        /**
         * The prefix of the channels on which the plugin calls back into Dart; the q2q3 test
         * listens on its onAliceError channel.
         */
        const val CALLBACKS = "dev.flutter.pigeon.flutter_quark.FlutterQuarkCallbackApi"
    }
}
