/*
 * Checks the JS bridge pieces directly, with a logger that drops all output and a main-dispatcher
 * scope. The first test builds the web view bridge and waits until its page load gate reports
 * open. The second shows WebViewCommandExecutor refusing a command before the connected state and
 * accepting it while paused. Once resumed with a view, that command reaches the view as exactly
 * one evaluateJavascript script. The third shows EventHandlerBridge delivering a page event to a
 * matching handler only after CONNECTED, and skipping event names it cannot parse.
 */
package quark

import com.yandex.quark.contracts.internal.histograms.NullHistogramRecorder
import com.yandex.quark.contracts.web.WebContentView
import com.yandex.quark.js.QuarkJs
import com.yandex.quark.js.QuarkJsState
import com.yandex.quark.js.command.Command
import com.yandex.quark.js.command.CommandExecutorError
import com.yandex.quark.js.event.Event
import com.yandex.quark.js.event.EventHandler
import com.yandex.quark.js.implementation.common.CapabilityStatePatch
import com.yandex.quark.js.implementation.webView.PageLoadGate
import com.yandex.quark.js.implementation.webView.internal.EventHandlerBridge
import com.yandex.quark.js.implementation.webView.internal.WebViewCommandExecutor
import com.yandex.quark.logger.Logger
import com.yandex.quark.analytics.impl.NullMetrica
import com.yandex.quark.utils.Dispatchers
import com.yandex.quark.utils.Result
import com.yandex.quark.webchat.js.WebViewEventsObservableImpl
import host.Dart
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Q9: the web page's JS bridge, both ways (commands into the page, events out of it). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class QuarkJsBridgeTest {
    /**
     * Every log level is ignored, so nothing the bridge logs affects a test.
     */
    private val logger = object : Logger {
        override fun error(tag: String, msg: String) = Unit
        override fun error(tag: String, msg: String, ex: Throwable) = Unit
        override fun debug(tag: String, msg: String) = Unit
        override fun info(tag: String, msg: String) = Unit
        override fun verbose(tag: String, msg: String) = Unit
        override fun warn(tag: String, msg: String) = Unit
    }
    /**
     * With SupervisorJob, one failing child coroutine does not cancel the scope for the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + kotlinx.coroutines.Dispatchers.Main)

    /** A web view that records the scripts it is asked to run. */
    private fun recordingView(scripts: MutableList<String>): WebContentView =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebContentView::class.java)) { _, method, args ->
            if (method.name == "evaluateJavascript") scripts += args[0] as String
            // Boolean.TYPE must get false because a null returned for a primitive result would
            // throw when unboxed. String results get "", and everything else gets null.
            when (method.returnType) {
                java.lang.Boolean.TYPE -> false
                String::class.java -> ""
                else -> null
            }
        } as WebContentView

    @Test
    fun thePageLoadGateOpensOnceTheBridgeScriptAssetIsRead() {
        // The web chat page may load only after quarkBridge.js is read from the app's assets.
        val gate = PageLoadGate.default()
        QuarkJs.webView(
            context = RuntimeEnvironment.getApplication(),
            logger = logger,
            metrica = NullMetrica(),
            webViewEventsObservable = WebViewEventsObservableImpl(),
            pageLoadGate = gate,
            histogramRecorder = NullHistogramRecorder(),
        )
        // first { it } suspends until the gate emits true. withTimeoutOrNull turns a gate that
        // never opens into null after 15_000 ms, so the assertion fails instead of hanging.
        assertEquals(true, runBlocking { withTimeoutOrNull(15_000) { gate.isOpened().first { it } } })
    }

    @Test
    fun commandsWaitForTheConnectedPageAndGoInAsScripts() {
        val executor = WebViewCommandExecutor(logger, scope, Dispatchers.default(), NullMetrica(), CapabilityStatePatch())
        val command = Command.RegisterSupportedFeaturesCommand(listOf("set_timer"))
        // Before any QuarkJs state arrives, the executor answers IsNotReady instead of queuing the
        // command.
        assertEquals(Result.Failure(CommandExecutorError.IsNotReady), executor.executeCommand(command))

        val scripts = mutableListOf<String>()
        executor.onQuarkJsState(QuarkJsState.CONNECTED)
        executor.onWebViewPaused()
        // Once connected, the command is accepted even though the web view is paused.
        assertTrue(executor.executeCommand(command) is Result.Success)
        // The condition is always false, so this just keeps running for the whole 1_000 limit so
        // pending work can run.
        Dart.runUntil(1_000) { false }
        assertTrue(scripts.isEmpty())

        // Resuming with a view delivers the accepted command, and the count of 1 shows it went in
        // as a single script.
        executor.onWebViewResumed(recordingView(scripts))
        assertEquals(1, scripts.size)
        // The script calls window.__quark.executeCommand with the command's wire name and carries
        // the feature list as its argument.
        assertTrue(scripts.single().contains("window.__quark.executeCommand(\"registerSupportedFeatures\""))
        assertTrue(scripts.single().contains("set_timer"))
    }

    @Test
    fun pageEventsReachHandlersOnlyWhileConnected() {
        // The bridge receives raw event names and JSON payloads from the page and passes parsed
        // events to its registered handlers.
        val bridge = EventHandlerBridge(logger, scope, CapabilityStatePatch())
        val handled = mutableListOf<String>()
        bridge.registerEventHandler(object : EventHandler {
            // The handler claims only UnregisterWebCapabilityEvent and records its payload id.
            override fun <T> isApplicable(event: Event<T>) = event is Event.UnregisterWebCapabilityEvent
            override suspend fun <T> handle(event: Event<T>) {
                handled += (event as Event.UnregisterWebCapabilityEvent).payload.id
            }
        })
        // This event arrives before CONNECTED, and the final assertion shows it never reaches the
        // handler.
        bridge.handleEvent("unregisterWebCapability", """{"id":"early"}""")
        bridge.onQuarkJsState(QuarkJsState.CONNECTED)
        bridge.handleEvent("unregisterWebCapability", """{"id":"cap"}""")
        // An event name that Event.create cannot parse reaches no handler.
        bridge.handleEvent("noSuchEvent", "{}")
        // The wait ends once any id is recorded. Only "cap" may be in the list at that point.
        Dart.runUntil(15_000) { handled.isNotEmpty() }
        assertEquals(listOf("cap"), handled)
    }
}
