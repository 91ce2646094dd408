package passport

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.CookieManager
import com.yandex.passport.api.PassportLoginAction
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.PassportInitialization
import com.yandex.passport.internal.ResultExtrasFactory
import com.yandex.passport.internal.entities.LoginResult
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.properties.AuthByQrProperties
import com.yandex.passport.internal.ui.tv.AuthInWebViewActivity
import com.yandex.passport.internal.ui.webview.WebViewActivity
import com.yandex.passport.internal.ui.webview.webcases.WebCaseType
import host.Dart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import passportbackend.PassportBackendStandIn

/**
 * A19: the QR (TV) sign-in screen, opened as the start command's `start` opens it (its extras are
 * AuthByQrProperties). It hosts the web sign-in page in WebViewActivity; the session cookies the page
 * leaves are exchanged with the backend for the account's master token and the account is kept.
 */
@RunWith(RobolectricTestRunner::class)
class PassportQrSignInTest {
    private val app = PassportApp()

    @Before
    fun setUp() {
        app.backend.addAccount(PassportBackendStandIn.Account(uid = 77, login = "tv", password = "secret"))
        app.initialize()
    }

    @After
    fun tearDown() = app.close()

    /** Opens the screen, lets the web page leave [sessionCookie], and hands the page's result back. */
    private fun signInOnTv(
        sessionCookie: String,
        cookieUrl: String? = null,
        resultRequired: Boolean = true,
        done: (AuthInWebViewActivity) -> Boolean = { it.isFinishing },
    ): AuthInWebViewActivity {
        val properties = AuthByQrProperties(
            PassportTheme.LIGHT, Environment.TESTING, cookieUrl, "Sign in on TV", resultRequired, null, null, null, null
        )
        val screen = Robolectric.buildActivity(
            AuthInWebViewActivity::class.java,
            Intent(app.activity, AuthInWebViewActivity::class.java).putExtras(properties.toBundle())
        ).setup().get()

        val started = shadowOf(screen).nextStartedActivityForResult
        assertEquals(WebViewActivity::class.java.name, started.intent.component!!.className)
        val web = Robolectric.buildActivity(WebViewActivity::class.java, started.intent).setup().get()
        val page = shadowOf(web.webView).lastLoadedUrl
        val returnUrl = android.net.Uri.parse(page).getQueryParameter("retpath")!!
        CookieManager.getInstance().setCookie(returnUrl, sessionCookie)
        web.onPageUrl("$returnUrl?done=1")

        shadowOf(screen).receiveResult(started.intent, shadowOf(web).resultCode, shadowOf(web).resultIntent)
        Dart.runUntil(15_000) { done(screen) }
        return screen
    }

    @Test
    fun theWebSessionSignsTheAccountIn() {
        val screen = signInOnTv(app.backend.openWebSession("tv"))

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val result = LoginResult.fromBundle(shadowOf(screen).resultIntent.extras)
        assertEquals(77L, result.uid.value)
        assertEquals(PassportLoginAction.QR_ON_TV, result.loginAction)
        val stored = PassportInitialization.core(app.activity).accountsRetriever.retrieve()
            .findByUid(Uid.create(Environment.TESTING, 77))
        assertEquals("tv", stored!!.login)
    }

    /** A cookie the backend does not know: the caller wants a result, so the error goes back (code 5). */
    @Test
    fun anUnknownSessionReturnsTheError() {
        val screen = signInOnTv("Session_id=stale")

        assertEquals(5, shadowOf(screen).resultCode)
        assertEquals(
            "Something went wrong. Try again.",
            shadowOf(screen).resultIntent.getStringExtra(ResultExtrasFactory.KEY_ERROR_INFO)
        )
        assertNull(
            PassportInitialization.core(app.activity).accountsRetriever.retrieve()
                .findByUid(Uid.create(Environment.TESTING, 77))
        )
    }

    /** "Try again" after a refused session opens the page for the screen's own cookie URL, not the page the cookie came from. */
    @Test
    fun aRetryOpensThePageForTheScreensCookieUrl() {
        val cookieUrl = "https://passport-test.yandex.ru/tv-done"
        val screen = signInOnTv("Session_id=stale", cookieUrl, resultRequired = false) { ShadowDialog.getLatestDialog() != null }
        ShadowDialog.getLatestDialog().findViewById<android.widget.Button>(com.yandex.passport.R.id.button_dialog_positive)!!.performClick()
        val again = shadowOf(screen).nextStartedActivityForResult
        val web = Robolectric.buildActivity(WebViewActivity::class.java, again.intent).setup().get()
        assertEquals(cookieUrl, android.net.Uri.parse(shadowOf(web.webView).lastLoadedUrl).getQueryParameter("retpath"))
    }

    /** The web page made anew (a rotation) loads the sign-in page again instead of staying blank. */
    @Test
    fun aRecreatedWebPageLoadsAgain() {
        val intent = WebViewActivity.createIntent(Environment.TESTING, app.activity, PassportTheme.LIGHT, WebCaseType.AUTH_ON_TV, Bundle())
        val web = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().recreate().get()
        assertEquals("auth_on_tv", android.net.Uri.parse(shadowOf(web.webView).lastLoadedUrl).getQueryParameter("mode"))
    }
}
