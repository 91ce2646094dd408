package com.yandex.passport.sloth.ui

import android.app.Activity
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.evraro.slab.Slab
import com.yandex.passport.common.common.ApplicationDetailsProvider
import com.yandex.passport.common.coroutine.CoroutineScopes
import com.yandex.passport.sloth.SlothScope
import com.yandex.passport.sloth.ui.SlothUiState.StateMatcher.isConnectionError
import com.yandex.passport.sloth.ui.dependencies.AuthDependency
import com.yandex.passport.sloth.ui.dependencies.SlothRouter
import com.yandex.passport.sloth.ui.dependencies.SlothDependencies
import com.yandex.passport.sloth.ui.string.SlothStringRepository
import com.yandex.passport.sloth.ui.webview.WebViewErrorProcessor
import com.yandex.passport.sloth.ui.webview.WebViewSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The engine's page (built by the sloth UI graph, SlothUiComponent): the web view, with its zero
 * page, that opens a session's page. It shows the progress until the page has loaded, then the
 * page; with no network, or when the page fails to load, it shows the lost connection, whose button
 * cancels the sign-in through the view model. It binds a SlothSlabState: the page of the session
 * running for the state's params; it is ready once the page has loaded.
 */
internal class SlothSlab(
    activity: Activity,
    private val controller: SlothUiController,
    jsApi: SlothJsApi,
    strings: SlothStringRepository,
    router: SlothRouter,
    viewModel: SlothViewModel,
    authDependency: AuthDependency,
    private val errorProcessor: WebViewErrorProcessor,
    private val webViewSettings: WebViewSettings,
    private val metricaReporter: SlothMetricaReporter,
    private val stateProvider: SlothUiStateProvider,
    detailsProvider: ApplicationDetailsProvider,
    dependencies: SlothDependencies,
    coroutineScopes: CoroutineScopes,
) : Slab<FrameLayout>() {
    override val view: FrameLayout get() = controller.ui.root

    private val binding = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /** The session's page has loaded. */
    var isReady = false
        private set

    /** The session whose page is shown (null before the first bind). */
    var scope: SlothScope? = null
        private set

    fun bind(state: SlothSlabState) {
        val scope = SlothScope.of(state.params) ?: return
        binding.launch { bind(scope) }
    }

    override fun release() {
        binding.cancel()
        super.release()
    }

    private suspend fun bind(scope: SlothScope) {
        if (this.scope === scope) return
        this.scope = scope
        metricaReporter.interactor = scope.interactor
        isReady = false
        if (stateProvider.state.value?.isConnectionError == true) {
            errorProcessor.showConnectionLost()
            return
        }
        controller.setState(SlothUiController.ControllerState.Progress)
        val webView = controller.webView
        webViewSettings.apply(webView)
        webView.webViewClient = object : WebViewClient() {
            private var loadFailed = false

            override fun onPageFinished(view: WebView, url: String?) {
                if (loadFailed) return
                isReady = true
                controller.setWebViewState()
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                if (request.isForMainFrame) loadFailed = true
                errorProcessor.onReceivedError(request, error)
            }
        }
        webView.loadUrl(scope.getPageUrl())
    }
}
