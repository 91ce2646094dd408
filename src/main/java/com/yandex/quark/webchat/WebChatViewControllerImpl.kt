/*
 * Builds one web content view for the chat and wires it up on construction: permission and file
 * chooser hooks, an optional user-agent suffix, and a page listener that turns page start, finish
 * and error into the viewState flow and analytics events. Construction also restores any saved
 * page state, reports Initialized and then Resumed to the web view events observable, and starts
 * feeding pageProvider.page into the URL observer. destroy saves the page state back into the
 * state holder before tearing down, so the next controller built with the same holder starts from
 * it.
 */
package com.yandex.quark.webchat

import android.content.Context
import android.view.View
import com.yandex.quark.analytics.Metrica
import com.yandex.quark.contracts.web.WebContentView
import com.yandex.quark.contracts.web.WebPermissionsRequestListener
import com.yandex.quark.contracts.web.filechooser.FileChooserLauncher
import com.yandex.quark.histograms.HistogramRecorder
import com.yandex.quark.js.QuarkJsFacade
import com.yandex.quark.js.implementation.webView.WebViewEvent
import com.yandex.quark.logger.Logger
import com.yandex.quark.webchat.deeplink.DeeplinkPayload
import com.yandex.quark.webchat.js.WebViewEventsObservableImpl
import com.yandex.quark.webchat.metrica.PageLifecycleEvent
import com.yandex.quark.webchat.metrica.WebChatActionsEvent
import com.yandex.quark.webchat.metrica.WebViewLifecycleEvent
import com.yandex.quark.webchat.navigation.WebChatNavigator
import com.yandex.quark.webchat.observers.WebChatUrlObserver
import com.yandex.quark.webchat.state.WebChatStateHolder
import com.yandex.quark.webchat.useragent.UserAgentSuffixProvider
import com.yandex.quark.webchat.webview.WebChatViewState
import com.yandex.quark.webchat.webview.WebViewProvider
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * One web chat view: a web content view that loads the pages the page provider gives (once
 * signed in and the quark js script is loaded), tells the page's quark js about the view's life,
 * and keeps the view state. A page state saved by a destroyed view is restored by the next one.
 */
internal class WebChatViewControllerImpl(
    context: Context,
    webViewProvider: WebViewProvider,
    private val logger: Logger,
    private val metrica: Metrica,
    private val pageProvider: PageProvider,
    permissionRequestListener: WebPermissionsRequestListener,
    fileChooserLauncher: FileChooserLauncher,
    private val quarkJsFacade: QuarkJsFacade,
    userAgentSuffixProvider: UserAgentSuffixProvider,
    private val stateHolder: WebChatStateHolder,
    private val webViewEventsObservable: WebViewEventsObservableImpl,
    override val navigator: WebChatNavigator,
    private val histogramRecorder: HistogramRecorder,
) : WebChatViewController {

    /**
     * The WebChat.Page.Finished histogram measures from this moment, so every page finish records
     * the time since the controller was built, not since that page started.
     */
    private val createdAt = System.currentTimeMillis()
    /**
     * Main.immediate runs work at once when already on the main thread. SupervisorJob keeps one
     * failed child from cancelling the scope. destroy cancels the whole scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Starts as Loading; afterwards only the page listener changes it.
     */
    private val state = MutableStateFlow<WebChatViewState>(WebChatViewState.Loading)
    private val webContentView: WebContentView = webViewProvider.makeWebView(context)
    private val urlObserver = WebChatUrlObserver(webContentView, metrica, pageProvider, stateHolder)

    override val view: View
        get() = webContentView.asView()

    override val viewState: StateFlow<WebChatViewState> = state.asStateFlow()

    init {
        metrica.sendEvent(WebViewLifecycleEvent.Created(webContentView.version))
        webContentView.setPermissionRequestListener(permissionRequestListener)
        webContentView.setFileChooserLauncher(fileChooserLauncher)
        // A null suffix leaves the user agent unchanged.
        userAgentSuffixProvider.provide()?.let(webContentView::addUserAgentSuffix)
        webContentView.setPageListener(object : WebContentView.PageListener {
            override fun onPageStarted(view: WebContentView, url: String?) {
                // Every new page start returns the state to Loading, even after Ready or Error.
                state.value = WebChatViewState.Loading
                webViewEventsObservable.onEvent(WebViewEvent.PageStarted(view))
            }

            override fun onPageFinished(view: WebContentView, url: String?) {
                state.value = WebChatViewState.Ready
                metrica.sendEvent(PageLifecycleEvent.Finished(url.orEmpty()))
                histogramRecorder.recordTimesHistogram(
                    "WebChat.Page.Finished", System.currentTimeMillis() - createdAt, TimeUnit.MILLISECONDS
                )
            }

            override fun onPageError(errorCode: Int, url: String, description: String) {
                logger.warn(TAG, "Page error $errorCode: $description")
                state.value = WebChatViewState.Error(errorCode, description)
                metrica.sendEvent(PageLifecycleEvent.Error(errorCode, url, description))
            }
        })
        // Restored before the page collection below is launched, so the saved page state is in
        // place before the first page from the provider reaches the URL observer.
        stateHolder.restoreState()?.let { webContentView.restoreWebViewState(it) }
        webViewEventsObservable.onEvent(WebViewEvent.Initialized(webContentView))
        webViewEventsObservable.onEvent(WebViewEvent.Resumed(webContentView))
        scope.launch {
            pageProvider.page.collect { urlObserver.handleChange(webContentView, it) }
        }
    }

    override fun clearState() {
        stateHolder.clearState()
        webContentView.clearHistory()
    }

    override fun destroy() {
        // Saved first, while the view still exists. When the view gives no state, the holder is
        // not touched.
        webContentView.saveWebViewState()?.let(stateHolder::saveState)
        // Cancelling the scope stops the page collection, so no page change reaches the URL
        // observer after it detaches.
        scope.cancel()
        urlObserver.onDetach()
        // Paused is sent before Destroyed, pairing with the Resumed sent after Initialized at
        // construction. removeAll then drops the observers before the view itself is destroyed.
        webViewEventsObservable.onEvent(WebViewEvent.Paused)
        webViewEventsObservable.onEvent(WebViewEvent.Destroyed)
        webViewEventsObservable.removeAll()
        webContentView.destroy()
        metrica.sendEvent(WebViewLifecycleEvent.Destroyed)
    }

    override fun process(deeplinkPayload: DeeplinkPayload) {
        metrica.sendEvent(
            WebChatActionsEvent.ProcessDeeplink(deeplinkPayload.text, deeplinkPayload.model, deeplinkPayload.aliceDeeplink)
        )
        urlObserver.processDeeplink(deeplinkPayload)
    }

    private companion object {
        const val TAG = "WebChatViewController"
    }
}
