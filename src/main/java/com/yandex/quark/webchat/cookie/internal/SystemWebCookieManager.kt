/*
 * Adapts the platform CookieManager to BaseWebCookieManager. Reading and flushing go straight to
 * the shared instance. Setting and removing cookies report their outcome through a callback, so
 * they go through a helper: it runs them on the calling thread when that thread has a looper, and
 * otherwise posts them to the UI thread.
 */
package com.yandex.quark.webchat.cookie.internal

import android.net.Uri
import android.os.Looper
import android.webkit.CookieManager
import com.yandex.quark.utils.concurrent.AndroidThreadRunner
import com.yandex.quark.utils.concurrent.DefaultAndroidThreadRunner
import com.yandex.quark.webchat.cookie.BaseWebCookieManager
import kotlin.LazyThreadSafetyMode

internal class SystemWebCookieManager(
    private val androidThreadRunner: AndroidThreadRunner = DefaultAndroidThreadRunner()
) : BaseWebCookieManager() {

    /**
     * The instance is fetched under a lock on first use, so building this class does not touch the
     * platform cookie store.
     */
    private val cookieManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CookieManager.getInstance() }

    // Threads without a looper cannot receive the cookie callbacks, so the action is moved to the UI thread.
    private fun executeAsyncCookieAction(action: () -> Unit) {
        when (Looper.myLooper()) {
            null -> androidThreadRunner.runOnUiThread {
                action()
            }
            else -> action()
        }
    }

    override fun flush() {
        cookieManager.flush()
    }

    override fun getRawCookies(url: Uri): String? {
        return cookieManager.getCookie(url.toString())
    }

    override fun removeAllCookies(onResult: (Boolean) -> Unit) {
        executeAsyncCookieAction {
            cookieManager.removeAllCookies {
                onResult(it)
            }
        }
    }

    override fun setRawCookie(url: Uri, cookie: String, onResult: (Boolean) -> Unit) {
        executeAsyncCookieAction {
            cookieManager.setCookie(url.toString(), cookie) {
                onResult(it)
            }
        }
    }
}
