/*
 * Injects the quark.js script into a WebView and reports the connection state to lifecycle
 * observers. A web view event source drives it, through onEvent. At construction it starts waiting
 * for the script asset to load; on success it opens the page load gate and records how long
 * loading took. On each page start it evaluates the loaded script and moves observers through
 * NOT_CONNECTED, CONNECTING and CONNECTED. Destruction cancels the shared coroutine scope and ends
 * with DESTROYED.
 */
package com.yandex.quark.js.implementation.webView.internal

import android.os.SystemClock
import com.yandex.quark.analytics.Metrica
import com.yandex.quark.contracts.internal.observable.Observable
import com.yandex.quark.contracts.web.WebContentView
import com.yandex.quark.histograms.HistogramRecorder
import com.yandex.quark.js.QuarkJs
import com.yandex.quark.js.QuarkJsLifecycleObserver
import com.yandex.quark.js.QuarkJsState
import com.yandex.quark.js.analitics.QuarkJsMetricaEvent
import com.yandex.quark.js.command.Command
import com.yandex.quark.js.command.CommandExecutor
import com.yandex.quark.js.command.CommandExecutorError
import com.yandex.quark.js.event.EventHandler
import com.yandex.quark.js.event.EventHandlerRegistry
import com.yandex.quark.js.implementation.common.CapabilityStatePatch
import com.yandex.quark.js.implementation.common.CompositeQuarkJsLifecycleObserver
import com.yandex.quark.js.implementation.common.QuarkJsScript
import com.yandex.quark.js.implementation.common.scriptOrNull
import com.yandex.quark.js.implementation.webView.PageLoadGate
import com.yandex.quark.js.implementation.webView.WebViewEvent
import com.yandex.quark.js.implementation.webView.WebViewEventObserver
import com.yandex.quark.logger.Logger
import com.yandex.quark.utils.Dispatchers
import com.yandex.quark.utils.Disposable
import com.yandex.quark.utils.Result
import com.yandex.quark.utils.assets.AssetReader
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import unnamed.Assertions

/**
 * Event handler registration, lifecycle observer registration and command execution are delegated
 * to the bridge, the composite observer and the executor. This class adds only the event dispatch
 * and the script handling.
 */
internal class WebViewQuarkJsImpl private constructor(
    override val lifecycleScope: CoroutineScope,
    private val compositeQuarkJsLifecycleObserver: CompositeQuarkJsLifecycleObserver,
    private val eventHandlerBridge: EventHandlerBridge,
    private val commandExecutor: WebViewCommandExecutor,
    private val quarkJsScript: QuarkJsScript,
    private val webViewEventsObservable: Observable<WebViewEventObserver>,
    private val pageLoadGate: PageLoadGate,
    private val metrica: Metrica,
    private val histogramRecorder: HistogramRecorder
) : QuarkJs,
    WebViewEventObserver,
    EventHandlerRegistry by eventHandlerBridge,
    Observable<QuarkJsLifecycleObserver> by compositeQuarkJsLifecycleObserver,
    CommandExecutor by commandExecutor {

    /**
     * The bridge and the executor are added to the composite observer before any event can arrive,
     * so they see every state change. This class subscribes to web view events last, after the
     * script wait has been launched.
     */
    init {
        compositeQuarkJsLifecycleObserver.addObserver(eventHandlerBridge)
        compositeQuarkJsLifecycleObserver.addObserver(commandExecutor)
        waitScriptLoading()
        webViewEventsObservable.addObserver(this)
    }

    /**
     * Builds a scope on the default dispatcher with a SupervisorJob, so one failed child coroutine
     * does not cancel its siblings. It also creates a fresh CapabilityStatePatch for this
     * instance.
     */
    constructor(
        logger: Logger,
        assetReader: AssetReader<String>,
        dispatchers: Dispatchers,
        webViewEventsObservable: Observable<WebViewEventObserver>,
        pageLoadGate: PageLoadGate,
        metrica: Metrica,
        histogramRecorder: HistogramRecorder
    ) : this(
        logger = logger,
        coroutineScope = CoroutineScope(SupervisorJob() + dispatchers.default()),
        assetReader = assetReader,
        dispatchers = dispatchers,
        capabilityStatePatch = CapabilityStatePatch(),
        webViewEventsObservable = webViewEventsObservable,
        pageLoadGate = pageLoadGate,
        metrica = metrica,
        histogramRecorder = histogramRecorder
    )

    /**
     * The same coroutineScope and CapabilityStatePatch are passed to the bridge, the executor and
     * the script loader. Cancelling the scope therefore stops all of them together.
     */
    private constructor(
        logger: Logger,
        coroutineScope: CoroutineScope,
        assetReader: AssetReader<String>,
        dispatchers: Dispatchers,
        webViewEventsObservable: Observable<WebViewEventObserver>,
        pageLoadGate: PageLoadGate,
        metrica: Metrica,
        capabilityStatePatch: CapabilityStatePatch,
        histogramRecorder: HistogramRecorder
    ) : this(
        coroutineScope,
        CompositeQuarkJsLifecycleObserver(),
        EventHandlerBridge(logger, coroutineScope, capabilityStatePatch),
        WebViewCommandExecutor(
            logger = logger,
            coroutineScope = coroutineScope,
            dispatchers = dispatchers,
            metrica = metrica,
            capabilityStatePatch = capabilityStatePatch,
        ),
        QuarkJsScript(
            coroutineScope = coroutineScope,
            assetReader = assetReader
        ),
        webViewEventsObservable,
        pageLoadGate,
        metrica,
        histogramRecorder,
    )

    private fun onPageStarted(webView: WebContentView) {
        // Observers are reset to NOT_CONNECTED on every page start, before any new injection is
        // attempted.
        compositeQuarkJsLifecycleObserver.onQuarkJsState(QuarkJsState.NOT_CONNECTED)

        val script = quarkJsScript.scriptOrNull()
        // If the script has not loaded yet, the state stays NOT_CONNECTED and nothing is injected
        // for this page. The failure is asserted only when assertions are enabled.
        if (script == null) {
            if (!Assertions.isDisabled()) {
                Assertions.fail("quark.js script is null")
            }
            return
        }

        compositeQuarkJsLifecycleObserver.onQuarkJsState(QuarkJsState.CONNECTING)
        // The callback marks CONNECTED when evaluation finishes, whatever value the script
        // returned.
        webView.evaluateJavascript(script) {
            compositeQuarkJsLifecycleObserver.onQuarkJsState(QuarkJsState.CONNECTED)
        }
    }

    /**
     * The scope is cancelled first, so the pending script wait and other coroutines stop before
     * the executor is told. DESTROYED is sent only after the event source is unsubscribed.
     */
    private fun onWebViewDestroyed() {
        lifecycleScope.cancel()
        commandExecutor.onWebViewDestroyed()
        webViewEventsObservable.removeObserver(this)
        compositeQuarkJsLifecycleObserver.onQuarkJsState(QuarkJsState.DESTROYED)
    }

    private fun onWebViewInitialized(webView: WebContentView) {
        // Exposes the bridge to page JavaScript under this global name. It is registered at
        // initialization, before any page starts.
        webView.addJavascriptInterface(eventHandlerBridge, "__quarkEventHandler")
    }

    private fun onWebViewPaused() {
        commandExecutor.onWebViewPaused()
    }

    /**
     * The executor is handed the current web view on every resume.
     */
    private fun onWebViewResumed(webView: WebContentView) {
        commandExecutor.onWebViewResumed(webView)
    }

    private fun waitScriptLoading() {
        metrica.sendEvent(QuarkJsMetricaEvent.QuarkJsScriptLoadingStartedEvent)
        // uptimeMillis is monotonic, so the measured duration is not affected by wall-clock
        // changes.
        val loadingStart = SystemClock.uptimeMillis()

        // Waits for the first terminal script state, then opens the page load gate on success
        lifecycleScope.launch {
            // first() suspends until a terminal state appears and takes only that one, so the gate
            // is opened at most once. If the scope is cancelled first, the wait simply ends.
            quarkJsScript.state
                .filterIsInstance<QuarkJsScript.ScriptState.Terminal>()
                .first()
                .apply {
                    when (this) {
                        is QuarkJsScript.ScriptState.Terminal.FailedToLoad -> {
                            // On failure the page load gate is never opened.
                            if (!Assertions.isDisabled()) {
                                Assertions.fail("Failed to load quark.js: $message")
                            }
                        }
                        is QuarkJsScript.ScriptState.Terminal.Loaded -> {
                            pageLoadGate.open()
                            (SystemClock.uptimeMillis() - loadingStart).run {
                                metrica.sendEvent(QuarkJsMetricaEvent.QuarkJsScriptLoadedEvent(this))
                                histogramRecorder.recordTimesHistogram("WebChat.QuarkJs.Loaded", this, TimeUnit.MILLISECONDS)
                            }
                        }
                    }
                }
        }
    }

    override fun onEvent(event: WebViewEvent) {
        // Paused and Destroyed are matched as singletons. The other events carry the web view that
        // their handler needs.
        when (event) {
            is WebViewEvent.Initialized -> onWebViewInitialized(event.webView)
            is WebViewEvent.PageStarted -> onPageStarted(event.webView)
            is WebViewEvent.Resumed -> onWebViewResumed(event.webView)
            WebViewEvent.Paused -> onWebViewPaused()
            WebViewEvent.Destroyed -> onWebViewDestroyed()
        }
    }
}
