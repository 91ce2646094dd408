package unnamed

/** Where a screen's web page reports the pages it opens (3-DS and credit forms, which redirect as they go). */
interface NavigationScope {
    fun onPageOpened(url: String)
}

/** The web view of a web page screen, as its fragment sets it up. */
class WebViewHost(val webView: android.webkit.WebView) {
    fun addJavascriptInterface(bridge: Any, name: String) = webView.addJavascriptInterface(bridge, name)
}
