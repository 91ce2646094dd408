/*
 * Defines the JavaScript bridge contract: executing commands, registering event handlers,
 * notifying lifecycle observers of state changes, and exposing a coroutine scope tied to its
 * lifecycle. The companion builds the WebView-backed bridge from a Context and its collaborators,
 * and separately wraps any bridge in a facade. A typical setup creates the bridge with webView and
 * then passes it to facade.
 */
package com.yandex.quark.js

import android.content.Context
import com.yandex.quark.analytics.Metrica
import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.contracts.internal.observable.Observable
import com.yandex.quark.histograms.HistogramRecorder
import com.yandex.quark.js.command.CommandExecutor
import com.yandex.quark.js.event.EventHandlerRegistry
import com.yandex.quark.js.implementation.facade.DefaultQuarkJsFacade
import com.yandex.quark.js.implementation.webView.PageLoadGate
import com.yandex.quark.js.implementation.webView.WebViewEventObserver
import com.yandex.quark.js.implementation.webView.internal.WebViewQuarkJsImpl
import com.yandex.quark.logger.Logger
import com.yandex.quark.platform.utils.json.JsonConverter
import com.yandex.quark.utils.Dispatchers
import com.yandex.quark.utils.assets.AssetReader
import kotlinx.coroutines.CoroutineScope

@InternalApi
public interface QuarkJs :
    CommandExecutor,
    EventHandlerRegistry,
    Observable<QuarkJsLifecycleObserver> {

    public val lifecycleScope: CoroutineScope

    public companion object {

        /**
         * The AssetReader is built as a string reader from the context. Because dispatchers has a
         * default but precedes required parameters, callers that skip it must name the later
         * arguments.
         */
        public fun webView(
            context: Context,
            logger: Logger,
            metrica: Metrica,
            dispatchers: Dispatchers = Dispatchers.default(),
            webViewEventsObservable: Observable<WebViewEventObserver>,
            pageLoadGate: PageLoadGate,
            histogramRecorder: HistogramRecorder,
        ): QuarkJs =
            WebViewQuarkJsImpl(
                logger,
                AssetReader.string(context),
                dispatchers,
                webViewEventsObservable,
                pageLoadGate,
                metrica,
                histogramRecorder
            )

        /**
         * The facade delegates to the given bridge and uses the default JSON converter.
         */
        public fun facade(
            quarkJs: QuarkJs,
            logger: Logger,
            metrica: Metrica
        ): QuarkJsFacade = DefaultQuarkJsFacade(
            quarkJs, logger, metrica, JsonConverter.default()
        )
    }
}
