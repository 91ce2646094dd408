package com.yandex.passport.internal.ui.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.api.PassportUrlType
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.di.DiGraphHolder
import com.yandex.passport.internal.entities.Cookie
import com.yandex.passport.internal.ui.BaseActivity
import com.yandex.passport.internal.ui.util.ThemeUtils
import com.yandex.passport.internal.ui.webview.webcases.WebCaseArgumentsFactory
import com.yandex.passport.internal.ui.webview.webcases.WebCaseType

/**
 * Hosts a web sign-in page. For AUTH_ON_TV it opens the frontend's sign-in page with a return URL
 * (the case's cookie URL, else the frontend's profile page); when the page goes to the return URL the
 * session cookies the page left for it are the result (RESULT_OK with the Cookie; RESULT_OK without
 * extras when the page left none). Back cancels. The page paths are chosen here: the tree names none.
 */
class WebViewActivity : BaseActivity() {

    lateinit var webView: WebView
        private set

    private lateinit var environment: Environment
    private lateinit var returnUrl: String

    override fun onCreate(savedInstanceState: Bundle?) {
        val extras = checkNotNull(intent.extras)
        setTheme(ThemeUtils.getThemeResId(PassportTheme.valueOf(extras.getString(KEY_THEME) ?: PassportTheme.FOLLOW_SYSTEM.name), this))
        super.onCreate(savedInstanceState)
        environment = Environment.from(extras.getInt(KEY_ENVIRONMENT, Environment.PRODUCTION.integer))
        val case = WebCaseType.valueOf(checkNotNull(extras.getString(KEY_CASE)))
        val arguments = extras.getBundle(KEY_ARGUMENTS) ?: Bundle()
        arguments.getString(WebCaseArgumentsFactory.KEY_TITLE)?.let { title = it }

        val frontend = DiGraphHolder.getPassportProcessGlobalComponent().core.url(PassportUrlType.FRONTEND, environment).trimEnd('/')
        returnUrl = arguments.getString(WebCaseArgumentsFactory.KEY_COOKIE_URL) ?: "$frontend/profile"
        val startUrl = when (case) {
            WebCaseType.AUTH_ON_TV -> android.net.Uri.parse("$frontend/am").buildUpon()
                .appendQueryParameter("mode", "auth_on_tv")
                .appendQueryParameter("retpath", returnUrl)
                .build().toString()
        }

        webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                onPageUrl(request.url.toString())
        }
        setContentView(webView)
        webView.loadUrl(startUrl)
    }

    /** True (and the screen ends) when the page reached the return URL. */
    fun onPageUrl(url: String): Boolean {
        if (!url.startsWith(returnUrl)) return false
        val cookies = CookieManager.getInstance().getCookie(returnUrl)
        if (cookies.isNullOrEmpty()) {
            setResult(RESULT_OK)
        } else {
            setResult(RESULT_OK, Intent().putExtras(Cookie(environment, returnUrl, null, cookies, url).toBundle()))
        }
        finish()
        return true
    }

    companion object {
        private const val KEY_ENVIRONMENT = "web-environment"
        private const val KEY_THEME = "web-theme"
        private const val KEY_CASE = "web-case"
        private const val KEY_ARGUMENTS = "web-case-data"

        @JvmStatic
        fun createIntent(
            environment: Environment,
            context: Context,
            theme: PassportTheme,
            case: WebCaseType,
            arguments: Bundle,
        ): Intent = Intent(context, WebViewActivity::class.java)
            .putExtra(KEY_ENVIRONMENT, environment.integer)
            .putExtra(KEY_THEME, theme.name)
            .putExtra(KEY_CASE, case.name)
            .putExtra(KEY_ARGUMENTS, arguments)
    }
}
