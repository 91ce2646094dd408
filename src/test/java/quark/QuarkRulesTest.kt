/*
 * Checks in isolation the single rules that the quark jobs rely on. scenario() builds a
 * ScenarioFuture from fakes: the directive executor records each JSON answer in answers, the
 * feature set records feature strings in features, and the context collects logE messages in
 * errors. Timer tests install a handler, push a set_timer directive through onUnhandledDirective,
 * and read the single answer sent back. The remaining tests each call one piece directly:
 * serialization, repeated init, JS state moves, event parsing, capability naming, proto JSON and
 * binary decoding, listener removal, cookies and config-gated debug views.
 */
package quark

import android.content.Intent
import android.net.Uri
import android.provider.AlarmClock
import com.yandex.quark.CapabilityNameMapper
import com.yandex.quark.card.CardSource
import com.yandex.quark.alice.errors.Reason
import com.yandex.quark.alice.scenario.ResponseCallback
import com.yandex.quark.alice.scenario.timer.AliceTimerHandler
import com.yandex.quark.alice.scenario.timer.Timer
import com.yandex.quark.alice.scenario.timer.TimerManager
import com.yandex.quark.configuration.AliceConfig
import com.yandex.quark.configuration.QuarkConfig
import com.yandex.quark.configuration.paths
import com.yandex.quark.contracts.internal.alice.directive.JsonDirectiveExecutor
import com.yandex.quark.contracts.internal.alice.dialog.DialogSessionContext
import com.yandex.quark.contracts.internal.alice.action.ExecuteActionOptions
import com.yandex.quark.contracts.internal.alice.errors.internal.AliceCapabilityError
import com.yandex.quark.contracts.internal.alice.internal.Directive
import com.yandex.quark.contracts.internal.alice.scenario.ScenarioFuture
import com.yandex.quark.contracts.internal.context.QuarkContext
import com.yandex.quark.contracts.internal.jni.interfaces.SupportedFeatures
import com.yandex.quark.contracts.internal.permission.impl.NullPermissionChecker
import com.yandex.quark.contracts.internal.permission.impl.requester.NullPermissionRequester
import com.yandex.quark.errors.QuarkError
import com.yandex.quark.fakes.FakeAlice
import com.yandex.quark.features.SupportedFeature
import com.yandex.quark.js.QuarkJsState
import com.yandex.quark.js.event.Event
import com.yandex.quark.js.event.EventFactory
import com.yandex.quark.lite.setup.QuarkInitializerImpl
import com.yandex.quark.logger.Logger
import com.yandex.quark.platform.utils.json.JsonConverter
import com.yandex.quark.utils.Disposable
import com.yandex.quark.utils.Result
import com.yandex.quark.utils.fail
import com.yandex.quark.utils.ok
import com.yandex.quark.webchat.cookie.Cookie
import com.yandex.quark.config.ConfigListener
import com.yandex.quark.config.ConfigProvider
import com.yandex.quark.config.RawConfigListener
import com.yandex.quark.debug.DebugSettingsViewFactory
import com.yandex.quark.fakes.FakeQuark
import com.yandex.quark.capability.CapabilityId
import com.yandex.quark.capability.CapabilityListener
import com.yandex.quark.capability.Data
import com.yandex.quark.js.implementation.facade.capability.web.WebCapability
import com.yandex.quark.js.implementation.facade.capability.web.WebCapabilityInfo
import android.widget.LinearLayout
import org.json.JSONObject
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.yandex.alice.protos.endpoint.capabilities.quark.webchat.TAliceChatCapability

/** Rules the quark jobs rest on: directives, JS bridge state and events, configs, cookies. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class QuarkRulesTest {
    /**
     * A getter, so every use reads the application Robolectric built for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Only logE is kept. The malformed-timer test expects exactly one message here.
     */
    private val context = object : QuarkContext {
        val errors = mutableListOf<String>()
        override fun logD(tag: String, message: String) = Unit
        override fun logW(tag: String, message: String) = Unit
        override fun logE(tag: String, message: String, throwable: Throwable?) {
            errors += message
        }
    }

    private val logger = object : Logger {
        override fun error(tag: String, msg: String) = Unit
        override fun error(tag: String, msg: String, ex: Throwable) = Unit
        override fun debug(tag: String, msg: String) = Unit
        override fun info(tag: String, msg: String) = Unit
        override fun verbose(tag: String, msg: String) = Unit
        override fun warn(tag: String, msg: String) = Unit
    }

    /**
     * JUnit makes a new instance for each test, so answers starts empty and answers.single() sees
     * only that test's reply.
     */
    private val answers = mutableListOf<String>()
    /**
     * Each directive the scenario sends back is recorded as JSON text and reported as a success.
     */
    private val executor = object : JsonDirectiveExecutor {
        override fun invoke(
            jsonDirective: String,
            dialogSessionContext: DialogSessionContext,
            options: ExecuteActionOptions,
        ): Result<Unit, AliceCapabilityError> {
            answers += jsonDirective
            return ok()
        }
    }

    private val features = mutableSetOf<String>()
    /**
     * Features are tracked by stringRepresentation, so a repeated add keeps one entry and a remove
     * drops it.
     */
    private val supportedFeatures = object : SupportedFeatures {
        override fun addSupportedFeature(feature: SupportedFeature) = ok().also { features += feature.stringRepresentation }
        override fun removeSupportedFeature(feature: SupportedFeature) = ok().also { features -= feature.stringRepresentation }
    }

    /**
     * directivesSource returns Disposable.Null and errorEmitter ignores everything, so directives
     * enter only through onUnhandledDirective in these tests.
     */
    private fun scenario() = ScenarioFuture(
        alice = FakeAlice.Base(),
        directivesSource = { ok(Disposable.Null) },
        jsonDirectiveExecutor = executor,
        quarkContext = context,
        errorEmitter = { },
        permissionRequester = NullPermissionRequester(),
        permissionChecker = NullPermissionChecker(),
        supportedFeatures = supportedFeatures,
        logger = logger,
    )

    @Test
    fun q10SetTimerDirectiveGoesToTheTimerHandlerAndAnswersTheServer() {
        val timers = mutableListOf<Timer>()
        val future = scenario()
        // Installing a timer handler also registers "set_timer" and "show_timer" as supported
        // features, as the next assertion checks.
        future.setTimerHandler(object : AliceTimerHandler {
            override fun setTimer(timer: Timer, responseCallback: ResponseCallback) {
                timers += timer
                // The handler finishes at once, so the server answer is already recorded when
                // onUnhandledDirective returns.
                responseCallback.onFinish(ok())
            }

            override fun showTimersList() = Unit
        })
        assertTrue(features.containsAll(listOf("set_timer", "show_timer")))

        // timestamp 300 becomes Timer(300), and the on_success object is what the answer carries,
        // so "ok":1 appears in it.
        future.onUnhandledDirective(
            Directive("set_timer", """{"timestamp":300,"on_success":{"ok":1},"on_fail":{"ok":0}}""", null)
        )
        assertEquals(listOf(Timer(300)), timers)
        assertTrue(answers.single().contains("update_form"))
        assertTrue(answers.single().contains("\"ok\":1"))
    }

    @Test
    fun q10FailedTimerAnswersTheServerWithTheFailPayloadAndTheError() {
        val future = scenario()
        future.setTimerHandler(object : AliceTimerHandler {
            override fun setTimer(timer: Timer, responseCallback: ResponseCallback) {
                // Finishing with a failure makes the answer use the on_fail payload instead.
                responseCallback.onFinish(fail("no clock app"))
            }

            override fun showTimersList() = Unit
        })
        future.onUnhandledDirective(
            Directive("set_timer", """{"timestamp":300,"on_success":{"ok":1},"on_fail":{"ok":0}}""", null)
        )
        // For this input the answer is an update_form server action whose payload is the on_fail
        // object with error added: ok 0 and error "no clock app".
        val answer = JSONObject(answers.single())
        assertEquals("update_form", answer.getString("name"))
        assertEquals("server_action", answer.getString("type"))
        assertEquals(0, answer.getJSONObject("payload").getInt("ok"))
        assertEquals("no clock app", answer.getJSONObject("payload").getString("error"))
    }

    @Test
    fun cardSourceGoesThroughJavaSerialization() {
        val source = CardSource(Uri.parse("https://example.org/page?q=1"))
        // use closes the ObjectOutputStream, which flushes it before toByteArray reads the bytes.
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).use { out -> out.writeObject(source) } }.toByteArray()
        assertEquals(source, ObjectInputStream(ByteArrayInputStream(bytes)).readObject())
    }

    @Test
    fun q10SetTimerWithAMalformedPayloadAnswersAParseError() {
        val future = scenario()
        future.setTimerHandler(TimerManager(app))
        // A payload with no timestamp and a string for seconds is answered with a "cannot be
        // parsed" reply and exactly one logged error.
        future.onUnhandledDirective(Directive("set_timer", """{"seconds":"soon"}""", null))
        assertTrue(answers.single().contains("cannot be parsed"))
        assertEquals(1, context.errors.size)
    }

    @Test
    fun q10TimerManagerAsksTheClockAppForTheTimer() {
        var result: Result<Unit, String?>? = null
        // The callback runs before the next line reads result, so the result is set synchronously.
        TimerManager(app).setTimer(Timer(90)) { result = it }
        // The shadow of the application records the intent that TimerManager started.
        val intent: Intent = shadowOf(app).nextStartedActivity
        assertEquals(AlarmClock.ACTION_SET_TIMER, intent.action)
        // Timer(90) becomes EXTRA_LENGTH 90 unchanged; the default of 0 would show that the extra
        // is missing.
        assertEquals(90, intent.getIntExtra(AlarmClock.EXTRA_LENGTH, 0))
        // EXTRA_SKIP_UI asks the clock app to set the timer without showing its own screen.
        assertTrue(intent.getBooleanExtra(AlarmClock.EXTRA_SKIP_UI, false))
        assertTrue(result is Result.Success)
    }

    @Test
    fun q6SecondInitiateIsRefused() {
        val config = QuarkConfig(paths(app), "device", "android", "1.0", AliceConfig(appId = "app", speechkitApiKey = "key"))
        val initializer = QuarkInitializerImpl(app, config)
        // The first initiate on this initializer succeeds; the failure comes only from calling it
        // again on the same object.
        assertTrue(initializer.initiate() is Result.Success)
        val again = initializer.initiate() as Result.Failure
        // A repeated call is an InternalClientError whose reason is SubsequentInit; the cast fails
        // the test for any other error type.
        assertEquals(Reason.SubsequentInit, (again.error as QuarkError.InternalClientError).reason)
    }

    @Test
    fun q9QuarkJsLifeCycleOnlyMovesForward() {
        // NOT_CONNECTED may go only to CONNECTING, not straight to CONNECTED. CONNECTED may fall
        // back to NOT_CONNECTED, and DESTROYED moves to no state, itself included.
        assertTrue(QuarkJsState.NOT_CONNECTED.canMoveTo(QuarkJsState.CONNECTING))
        assertFalse(QuarkJsState.NOT_CONNECTED.canMoveTo(QuarkJsState.CONNECTED))
        assertTrue(QuarkJsState.CONNECTED.canMoveTo(QuarkJsState.NOT_CONNECTED))
        QuarkJsState.entries.forEach { assertFalse(QuarkJsState.DESTROYED.canMoveTo(it)) }
    }

    @Test
    fun q9PageEventsOfUnknownTypeOrBadPayloadAreRefused() {
        // Event.create has three outcomes: an unknown name gives IncompatibleType, a known name
        // with bad JSON gives FailedToDeserializePayload, and a good pair gives a typed payload.
        val unknown = Event.create("noSuchEvent", "{}") as Result.Failure
        assertEquals(EventFactory.Error.IncompatibleType, unknown.error)
        val bad = Event.create("handleDirective", "not json") as Result.Failure
        assertTrue(bad.error is EventFactory.Error.FailedToDeserializePayload)
        val good = Event.create("unregisterWebCapability", """{"id":"cap"}""") as Result.Success
        assertEquals("cap", (good.obj.payload as Event.UnregisterWebCapabilityEvent.Payload).id)
    }

    @Test
    fun q9CapabilityNamesMapToProtoTypesBothWays() {
        val mapper = CapabilityNameMapper()
        // A JSON capability name maps to a type URL and back. A name the mapper does not know
        // gives null.
        val type = mapper.mapJsonNameToType("alice_chat_capability")
        assertEquals("type.googleapis.com/NQuarkWebChat.TAliceChatCapability", type)
        assertEquals("alice_chat_capability", mapper.mapTypeToJsonName(type!!))
        assertNull(mapper.mapJsonNameToType("no_such_capability"))
    }

    @Test
    fun q8ProtoMessagesGoToJsonUnderTheirProtoNamesAndBack() {
        // The converter writes proto field names, so canNavigateBack is written as
        // can_navigate_back. Decoding returns an equal entry, and the truncated "{" gives a
        // Failure.
        val converter = JsonConverter.default()
        val entry = TAliceChatCapability.TChatNavigationEntry(
            id = "chat-1",
            type = TAliceChatCapability.TChatNavigationEntry.EType.ChatList,
            title = "Chats",
            canNavigateBack = true,
        )
        val json = (converter.encode(entry, entry.javaClass) as Result.Success).obj
        assertTrue(json.contains("\"can_navigate_back\":true"))
        assertEquals(entry, (converter.decode(json, entry.javaClass) as Result.Success).obj)
        assertTrue(converter.decode("{", entry.javaClass) is Result.Failure)
    }

    @Test
    fun q8NavigationEntryOfAnUnknownTypeStillDecodes() {
        val adapter = TAliceChatCapability.TChatNavigationEntry.ADAPTER
        // Appending bytes to an encoded message adds a field, since the protobuf wire format
        // allows concatenation.
        val known = adapter.encode(TAliceChatCapability.TChatNavigationEntry(id = "chat-1", title = "Chats"))
        // Field 2 (type) holds 99, a value this side does not know.
        val entry = adapter.decode(known + byteArrayOf(0x10, 99))
        assertEquals("chat-1", entry.id)
        assertEquals("Chats", entry.title)
        // The id and title survive, and the enum value this side does not know decodes as Unknown
        // instead of failing.
        assertEquals(TAliceChatCapability.TChatNavigationEntry.EType.Unknown, entry.type)
    }

    @Test
    fun q9WebCapabilityListenerMayLeaveOnAStateChange() {
        // The capability starts with state "{}" and no extra data.
        val capability = WebCapability(WebCapabilityInfo(CapabilityId("cap"), Data.default("{}"), emptySet())) { }
        var leave: Disposable? = null
        val seen = mutableListOf<String?>()
        // leave is assigned only after registration returns, so the first listener's immediate
        // state call finds it null and disposes nothing.
        leave = (capability.registerListener(object : CapabilityListener {
            // From the first state change on, this listener disposes itself while the capability
            // is notifying its listeners.
            override fun onStateChanged(newState: Data) { leave?.dispose() }
            override fun onEvent(event: Data) = Unit
        }) as Result.Success).obj
        // This second listener must keep seeing every state even though the first one leaves
        // during notification.
        capability.registerListener(object : CapabilityListener {
            override fun onStateChanged(newState: Data) { seen += newState.jsonRepresentation }
            override fun onEvent(event: Data) = Unit
        })
        capability.currentState = Data.default("{\"a\":1}")
        capability.currentState = Data.default("{\"a\":2}")
        // The "{}" comes from registration itself, which delivers the current state at once; the
        // two later entries are the two assignments above.
        assertEquals(listOf("{}", "{\"a\":1}", "{\"a\":2}"), seen)
    }

    @Test
    fun q8SignInCookiesAreReadFromSetCookieText() {
        // The name=value pair comes first, then the attributes; Secure and HttpOnly are flags
        // without values.
        val cookie = Cookie.parse("Session_id=abc; Path=/; Domain=.example.org; Secure; HttpOnly")!!
        assertEquals("Session_id", cookie.name)
        assertEquals("abc", cookie.value)
        assertEquals("/", cookie.path)
        assertTrue(cookie.secure && cookie.httpOnly)
        // Text with no "=" does not parse, and the result is null rather than an exception.
        assertNull(Cookie.parse("no-value-here"))
    }

    /**
     * For any key, this provider calls the listener synchronously with the given JSON before
     * returning: parsed for subscribe, raw for subscribeToConfig, and null when json is null.
     */
    private fun configs(json: String?) = object : ConfigProvider {
        override fun subscribe(key: String, listener: ConfigListener): Result<Disposable, QuarkError> {
            listener.onConfig(json?.let(::JSONObject))
            return ok(Disposable.Null)
        }

        override fun subscribeToConfig(key: String, listener: RawConfigListener): Result<Disposable, QuarkError> {
            listener.onConfig(json)
            return ok(Disposable.Null)
        }
    }

    @Test
    fun q12DebugPanelShowsOnlyWhenTheConfigAsksForIt() {
        // With showDebugPanel true the factory returns the LinearLayout panel. With no config it
        // returns some other view.
        val shown = DebugSettingsViewFactory(FakeQuark.Base(), configs("""{"showDebugPanel":true}""")).createView(app)
        assertTrue(shown is LinearLayout)
        val hidden = DebugSettingsViewFactory(FakeQuark.Base(), configs(null)).createView(app)
        assertFalse(hidden is LinearLayout)
    }
}
