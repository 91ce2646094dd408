// Stand-in for the page a WebView shows (host stand-in; Robolectric's WebView runs none). ShadowWebPage,
// registered for every test and the start command in src/test/resources/robolectric.properties, keeps
// Robolectric's records and hands what the app runs in a page (scripts, URLs, data) to WebPage.onRun;
// WebPage.call calls a JavaScript interface the app added to a web view, as the page's script would.
package host

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebView
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView
import java.lang.reflect.InvocationTargetException

object WebPage {
    /** Where what the app runs in a page goes, one line each (the start console prints it); null: nowhere. */
    @Volatile
    var onRun: ((String) -> Unit)? = null

    /**
     * Calls [method] of the JavaScript interface added under [name] to a web view in [windows] (the top one
     * first), on a thread of its own as WebView's bridge does, letting the main looper run meanwhile. Only
     * @JavascriptInterface methods are reachable. A method taking one String gets [text]; one taking several,
     * the items of [text] read as a JSON array. Returns what the method returns.
     */
    fun call(windows: List<View>, name: String, method: String, text: String): Any? {
        val webView = windows.firstNotNullOfOrNull { window -> webViews(window).lastOrNull { shadowOf(it).getJavascriptInterface(name) != null } }
            ?: error("No web view in front has a JavaScript interface named $name")
        val target = shadowOf(webView).getJavascriptInterface(name)
        val found = target.javaClass.methods.firstOrNull { it.name == method && it.isAnnotationPresent(JavascriptInterface::class.java) }
            ?: error("$name has no JavaScript method $method")
        val args: List<Any?> = when (found.parameterCount) {
            0 -> emptyList()
            1 -> listOf(text)
            else -> (StartConsole.parseJson(text) as? List<*>)?.map { it?.toString() }
                ?: error("$name.$method takes ${found.parameterCount} arguments: give a JSON array")
        }
        var outcome: Result<Any?>? = null
        Thread({ outcome = runCatching { found.invoke(target, *args.toTypedArray()) } }, "JavaBridge").start()
        Dart.runUntil(15_000) { outcome != null }
        val result = outcome ?: error("$name.$method did not return")
        return result.getOrElse { throw (it as? InvocationTargetException)?.targetException ?: it }
    }

    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    internal fun ran(kind: String, what: String?) {
        onRun?.invoke("$kind ${what.orEmpty().trim().replace(Regex("\\s*\\n\\s*"), " ")}")
    }
}

@Implements(WebView::class)
class ShadowWebPage : ShadowWebView() {
    @Implementation
    override fun loadUrl(url: String?, additionalHttpHeaders: Map<String, String>?) {
        val script = url != null && url.startsWith("javascript:")
        // As in WebView, a URL's page is reported to the client (started, finished) after this call; a script
        // URL loads no page.
        if (script) performNoPageLoadClientCallbacks() else performSuccessfulPageLoadClientCallbacks()
        super.loadUrl(url, additionalHttpHeaders)
        if (script) WebPage.ran("script", url!!.removePrefix("javascript:"))
        else WebPage.ran("url", url)
    }

    @Implementation
    override fun loadDataWithBaseURL(baseUrl: String?, data: String?, mimeType: String?, encoding: String?, historyUrl: String?) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
        WebPage.ran("data", "${baseUrl ?: "(no base URL)"} ${mimeType ?: ""} ${data?.length ?: 0} chars")
    }

    @Implementation
    override fun loadData(data: String?, mimeType: String?, encoding: String?) {
        super.loadData(data, mimeType, encoding)
        WebPage.ran("data", "${mimeType ?: ""} ${data?.length ?: 0} chars")
    }

    @Implementation
    override fun evaluateJavascript(script: String?, callback: ValueCallback<String>?) {
        super.evaluateJavascript(script, callback)
        WebPage.ran("script", script)
        // WebView hands the script's value to the callback afterwards; no script runs here, so it gets JSON null.
        if (callback != null) Handler(Looper.getMainLooper()).post { callback.onReceiveValue("null") }
    }
}
