/*
 * Assembles a WebChatViewController for a given context. Each create call makes a fresh events
 * observable and page load gate, wires them into a new JS facade, and hands that same facade to
 * both the controller and its navigator. The constructor's dependencies, including the state
 * holder, are reused by every controller this factory makes.
 */
package com.yandex.quark.webchat

import android.content.Context

import com.yandex.quark.analytics.Metrica
import com.yandex.quark.contracts.web.WebPermissionsRequestListener
import com.yandex.quark.contracts.web.filechooser.FileChooserLauncher
import com.yandex.quark.histograms.HistogramRecorder
import com.yandex.quark.js.implementation.webView.PageLoadGate
import com.yandex.quark.logger.Logger
import com.yandex.quark.webchat.js.QuarkJsFacadeFactory
import com.yandex.quark.webchat.js.WebViewEventsObservableImpl
import com.yandex.quark.webchat.navigation.internal.WebChatNavigatorImpl
import com.yandex.quark.webchat.state.WebChatStateHolder
import com.yandex.quark.webchat.useragent.UserAgentSuffixProvider
import com.yandex.quark.webchat.webview.WebViewProvider

/**
 * Фабрика для создания контроллера webview чата
 */
internal class WebChatViewControllerFactory(
    private val webViewProvider: WebViewProvider,
    private val logger: Logger,
    private val metrica: Metrica,
    private val permissionRequestListener: WebPermissionsRequestListener,
    private val fileChooserLauncher: FileChooserLauncher,
    private val userAgentSuffixProvider: UserAgentSuffixProvider,
    private val stateHolder: WebChatStateHolder,
    private val quarkJsFacadeFactory: QuarkJsFacadeFactory,
    private val pageProviderFactory: PageProviderFactory,
    private val histogramRecorder: HistogramRecorder,
) {
    fun create(context: Context): WebChatViewController {
        // One observable per controller, shared by its JS facade and the controller.
        val webViewEventsObservable = WebViewEventsObservableImpl()
        // The gate is shared by the facade and the page provider, whose canLoadPage comes from the
        // gate's isOpened().
        val pageLoadGate = PageLoadGate.default()
        // Built before the controller because the controller and its navigator both take this same
        // facade instance.
        val quarkJsFacade = quarkJsFacadeFactory.create(
            context = context,
            webViewEventsObservable = webViewEventsObservable,
            pageLoadGate = pageLoadGate,
        )
        return WebChatViewControllerImpl(
            context = context,
            webViewProvider = webViewProvider,
            logger = logger,
            metrica = metrica,
            pageProvider = pageProviderFactory.create(canLoadPage = pageLoadGate.isOpened()),
            permissionRequestListener = permissionRequestListener,
            fileChooserLauncher = fileChooserLauncher,
            quarkJsFacade = quarkJsFacade,
            userAgentSuffixProvider = userAgentSuffixProvider,
            stateHolder = stateHolder,
            webViewEventsObservable = webViewEventsObservable,
            navigator = WebChatNavigatorImpl(
                quarkJsFacade = quarkJsFacade,
                logger = logger,
            ),
            histogramRecorder = histogramRecorder,
        )
    }
}
