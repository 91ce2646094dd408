/*
 * Wraps a platform WebView behind the WebContentView contract. The constructor turns on JavaScript
 * and DOM storage, sets the debugging flag, and installs an inner WebViewClient and
 * WebChromeClient that forward page events to the optional page listener. Callers attach the page
 * listener, file chooser launcher and permission listener through setters. While one is unset, its
 * page events are skipped, permission requests are denied, or the WebView handles the file chooser
 * itself. Permission and file requests are answered later in a main-thread coroutine scope that
 * both share, and destroy cancels that scope before destroying the WebView.
 */
package com.yandex.quark.contracts.web.internal

import com.yandex.quark.contracts.web.metrica.events.TechnicalPermissionWebDenied
import com.yandex.quark.contracts.web.metrica.events.TechnicalPermissionWebNotProvided
import com.yandex.quark.contracts.web.metrica.events.TechnicalPermissionWebProvided
import kotlinx.coroutines.launch

private const val TAG = "SystemWebContentView"

/**
 * The web content view over the system WebView. Links the page can't open itself (other schemes)
 * go to the url opener; the page's permission and file requests go to the set listener and
 * launcher, and their outcome is reported to metrica.
 */
internal class SystemWebContentView(
    context: android.content.Context,
    debuggingEnabled: Boolean,
    private val logger: com.yandex.quark.logger.Logger,
    private val urlOpener: com.yandex.quark.contracts.UrlOpener,
    private val metrica: com.yandex.quark.analytics.Metrica,
) : com.yandex.quark.contracts.web.WebContentView {

    private val webView = android.webkit.WebView(context)
    /**
     * SupervisorJob stops one failing permission or file-chooser coroutine from cancelling the
     * others, and the Main dispatcher keeps WebView callbacks on the UI thread.
     */
    private val scope = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Main + kotlinx.coroutines.SupervisorJob())
    private var pageListener: com.yandex.quark.contracts.web.WebContentView.PageListener? = null
    private var fileChooserLauncher: com.yandex.quark.contracts.web.filechooser.FileChooserLauncher? = null
    private var permissionRequestListener: com.yandex.quark.contracts.web.WebPermissionsRequestListener? = null
    /**
     * A set, so adding the same listener twice still notifies it once per scroll.
     */
    private val scrollListeners = mutableSetOf<com.yandex.quark.contracts.web.WebContentView.ScrollListener>()
    /**
     * Read once at construction, so each addUserAgentSuffix replaces the previous suffix instead
     * of stacking: base "X", then suffix "a", then suffix "b" gives "X b".
     */
    private val userAgentBase: String = webView.settings.userAgentString ?: ""

    init {
        android.webkit.WebView.setWebContentsDebuggingEnabled(debuggingEnabled)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = Client()
        webView.webChromeClient = ChromeClient()
        // The second value passed to listeners is the scrollable range in pixels: content height
        // scaled to screen pixels minus the view height. For example, contentHeight 1000, scale
        // 2.0 and height 800 give 1200. A page shorter than the view gives a negative value.
        webView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            val total = (webView.contentHeight * webView.scale).toInt() - webView.height
            // Iterating a copy lets a listener remove itself inside its callback without breaking
            // the loop over the set.
            scrollListeners.toList().forEach { it.onScrollY(scrollY, total) }
        }
    }

    override val version: String
        get() = android.webkit.WebView.getCurrentWebViewPackage()?.versionName ?: ""

    override fun asView(): android.view.View = webView

    override fun setPageListener(listener: com.yandex.quark.contracts.web.WebContentView.PageListener) {
        pageListener = listener
    }

    override fun setFileChooserLauncher(launcher: com.yandex.quark.contracts.web.filechooser.FileChooserLauncher) {
        fileChooserLauncher = launcher
    }

    override fun setPermissionRequestListener(listener: com.yandex.quark.contracts.web.WebPermissionsRequestListener) {
        permissionRequestListener = listener
    }

    @android.annotation.SuppressLint("JavascriptInterface")
    override fun addJavascriptInterface(any: Any, name: String) {
        webView.addJavascriptInterface(any, name)
    }

    override fun evaluateJavascript(script: String, completion: (Any?) -> Unit) {
        webView.evaluateJavascript(script) { completion(it) }
    }

    override fun addUserAgentSuffix(uaSuffix: String) {
        webView.settings.userAgentString = "$userAgentBase $uaSuffix"
    }

    override fun addOnScrollListener(listener: com.yandex.quark.contracts.web.WebContentView.ScrollListener) {
        scrollListeners.add(listener)
    }

    override fun removeOnScrollListener(listener: com.yandex.quark.contracts.web.WebContentView.ScrollListener) {
        scrollListeners.remove(listener)
    }

    /**
     * saveState fills the fresh bundle, which is returned even if the WebView had nothing to save.
     */
    override fun saveWebViewState(): android.os.Bundle? =
        android.os.Bundle().also { webView.saveState(it) }

    override fun restoreWebViewState(bundle: android.os.Bundle) {
        webView.restoreState(bundle)
    }

    override fun loadUrl(url: String, headers: Map<String, String>) {
        logger.debug(TAG, "Load $url")
        webView.loadUrl(url, headers)
    }

    override fun canGoBack(): Boolean = webView.canGoBack()

    override fun goBack() = webView.goBack()

    override fun clearHistory() = webView.clearHistory()

    override fun stopLoad() = webView.stopLoading()

    override fun onPause() = webView.onPause()

    override fun onResume() = webView.onResume()

    override fun destroy() {
        // Cancelling the job first keeps pending permission and file-chooser coroutines from
        // answering after the WebView is destroyed.
        scope.coroutineContext[kotlinx.coroutines.Job]?.cancel()
        webView.destroy()
    }

    private inner class Client : android.webkit.WebViewClient() {
        override fun shouldOverrideUrlLoading(view: android.webkit.WebView, request: android.webkit.WebResourceRequest): Boolean {
            val scheme = request.url.scheme
            // Returning false lets the WebView load http and https itself. Any other scheme,
            // including a missing one, goes to urlOpener, and the WebView does not navigate.
            if (scheme == "http" || scheme == "https") return false
            urlOpener.open(request.url)
            return true
        }

        override fun onPageStarted(view: android.webkit.WebView, url: String?, favicon: android.graphics.Bitmap?) {
            pageListener?.onPageStarted(this@SystemWebContentView, url)
        }

        override fun onPageFinished(view: android.webkit.WebView, url: String?) {
            pageListener?.onPageFinished(this@SystemWebContentView, url)
        }

        override fun onReceivedError(
            view: android.webkit.WebView,
            request: android.webkit.WebResourceRequest,
            error: android.webkit.WebResourceError,
        ) {
            // Only main-frame failures reach the listener; errors in subresources such as images
            // or scripts are ignored.
            if (request.isForMainFrame) {
                pageListener?.onPageError(error.errorCode, request.url.toString(), error.description.toString())
            }
        }
    }

    private inner class ChromeClient : android.webkit.WebChromeClient() {
        override fun onPermissionRequest(request: android.webkit.PermissionRequest) {
            val listener = permissionRequestListener
            // Resources with no mapping are dropped. If none remain, or no listener is set, the
            // whole request is denied and reported as not provided.
            val permissions = request.resources.mapNotNull { WebPermissionMapper.getPermissionByWebResourceOrNull(it) }
            if (listener == null || permissions.isEmpty()) {
                metrica.sendEvent(TechnicalPermissionWebNotProvided())
                request.deny()
                return
            }
            scope.launch {
                // Only granted results that map back to a web resource are passed to grant; a
                // granted RecordAudioPermission becomes RESOURCE_AUDIO_CAPTURE.
                val granted = listener.onPermissionRequest(permissions)
                    .filter { it.isGranted }
                    .mapNotNull { WebPermissionMapper.getWebResourceByPermissionOrNull(it.type) }
                if (granted.isEmpty()) {
                    metrica.sendEvent(TechnicalPermissionWebDenied())
                    request.deny()
                } else {
                    metrica.sendEvent(TechnicalPermissionWebProvided(granted))
                    request.grant(granted.toTypedArray())
                }
            }
        }

        override fun onShowFileChooser(
            webView: android.webkit.WebView,
            filePathCallback: android.webkit.ValueCallback<Array<android.net.Uri>>,
            fileChooserParams: FileChooserParams,
        ): Boolean {
            // Returning false tells the WebView this view shows no chooser for the request.
            val launcher = fileChooserLauncher ?: return false
            scope.launch {
                when (val result = launcher.launchFileChooser(fileChooserParams.acceptTypes.map { it as String? }.toTypedArray())) {
                    is com.yandex.quark.utils.Result.Success -> filePathCallback.onReceiveValue(arrayOf(result.obj))
                    is com.yandex.quark.utils.Result.Failure -> {
                        logger.warn(TAG, "File chooser failed: ${result.error}")
                        // Passing null tells the WebView the selection ended with no file.
                        filePathCallback.onReceiveValue(null)
                    }
                }
            }
            // True means this view now owns filePathCallback and answers it from the coroutine
            // above.
            return true
        }
    }
}
