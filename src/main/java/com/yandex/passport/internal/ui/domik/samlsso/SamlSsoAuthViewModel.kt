/*
 * Drives SAML single sign-on through an external browser and then a passport web page, ending in a
 * login by cookie. startBrowserAuth posts a browser intent under request code 1505. The browser
 * result handed to handleBrowserResult yields a track id. From it, openAuthPage builds the
 * passport auth URL and an AuthTrack, keeps both in fields, and posts OpenAuthPage. When
 * onRedirectUrl is later called, it reads the cookies for that auth URL through CookieUtil, and
 * authorizeByCookie logs in with them and hands the account to the listener. Failures along the
 * way are posted to authResultEvent as AuthFailure states, and onRedirectUrl relies on
 * openAuthPage having run first.
 */
package com.yandex.passport.internal.ui.domik.samlsso

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.internal.ContextUtils
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.entities.Cookie
import com.yandex.passport.internal.network.client.BackendClientChooser
import com.yandex.passport.internal.network.client.FrontendClient
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.base.ShowActivityInfo
import com.yandex.passport.internal.ui.browser.BrowserUtil
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.ui.util.SingleUpdateLiveData
import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase
import com.yandex.passport.internal.util.CookieUtil
import java.util.Locale
import kotlinx.coroutines.launch

internal class SamlSsoAuthViewModel(
    private val loginProperties: LoginProperties,
    contextUtils: ContextUtils,
    private val clientChooser: BackendClientChooser,
    private val authByCookieUseCase: AuthByCookieUseCase,
    private val samlSsoAuthListener: SamlSsoAuthListener
) : BaseDomikViewModel() {

    /**
     * Set by openAuthPage so the cookie login carries the track id; it is null until then.
     */
    private var authTrack: AuthTrack? = null
    private val locale: Locale = contextUtils.locale
    /**
     * Auth page URL with keep_track=1, set by openAuthPage; onRedirectUrl fetches the cookies for
     * it.
     */
    private var passportAuthUri: Uri? = null

    val browserIntentEvent = SingleUpdateLiveData<ShowActivityInfo>()
    val authResultEvent = SingleUpdateLiveData<SamlSsoAuthState>()
    /**
     * Recomputed on each read from the login filter's primary environment; it picks the frontend
     * client and is stored in the cookie.
     */
    val environment: Environment get() = Environment.from(loginProperties.filter.primaryEnvironment)

    private fun authorizeByCookie(authTrack: AuthTrack?, cookie: Cookie) {
        // Progress is shown before the coroutine starts and hidden after either outcome.
        showProgressData.postValue(true)
        viewModelScope.launch {
            val params = AuthByCookieUseCase.Params(
                cookie,
                AnalyticsFromValue.samlSso(), authTrack?.trackId, null, 0L
            )
            val result = authByCookieUseCase.execute(params)
            // Success goes only to the listener; no state is posted on authResultEvent.
            if (result.isSuccess) {
                samlSsoAuthListener.onAuthSuccess(authTrack, result.getOrThrow())
            }
            result.exceptionOrNull()
                ?.let { authResultEvent.postValue(SamlSsoAuthState.PassportAuthFailed) }
            showProgressData.postValue(false)
        }
    }

    fun handleBrowserResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        // Results for any other request code are ignored.
        if (requestCode == 1505) {
            if (resultCode == Activity.RESULT_OK && resultData != null) {
                // For example, a result URI ending in ?track_id=abc opens the page for track abc;
                // without the parameter, TrackIdMissing is posted instead.
                val trackId = resultData.data?.getQueryParameter("track_id")
                if (trackId != null) {
                    openAuthPage(trackId)
                } else {
                    authResultEvent.postValue(SamlSsoAuthState.TrackIdMissing)
                }
            } else {
                authResultEvent.postValue(SamlSsoAuthState.BrowserAuthFailed)
            }
        }
    }

    fun onRedirectUrl(url: String, returnUrl: String) {
        val cookies = CookieUtil.getCookies(passportAuthUri.toString())
        // If no cookies come back, the call only logs and returns, posting no state.
        if (cookies == null) {
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.ERROR, null, "Cookies parse error, url: $url")
            }
            return
        }
        // returnUrl, not url, goes into the cookie; url is used only in the log message.
        val cookie = Cookie.create(
            environment,
            returnUrl,
            cookies
        )
        authorizeByCookie(authTrack, cookie)
    }

    /**
     * BrowserUtil's return address to the app is appended as redirect_url. A URL that cannot take it yields
     * MalformedAuthUrl instead of a browser intent.
     */
    fun startBrowserAuth(context: Context, authUrl: String) {
        val uri: Uri
        try {
            uri = Uri.parse(authUrl)
                .buildUpon()
                .appendQueryParameter("redirect_url", BrowserUtil.getSocialUriPrefix(context))
                .build()
        } catch (e: UnsupportedOperationException) {
            if (Logger.isEnabled()) {
                Logger.logThrowable(LogLevel.ERROR, null, "can't create auth url", e)
            }
            authResultEvent.postValue(SamlSsoAuthState.MalformedAuthUrl(authUrl))
            return
        }

        val intent = createBrowserAuthIntent(context, uri)
        browserIntentEvent.postValue(intent)
    }

    private fun openAuthPage(trackId: String) {
        val backendClient: FrontendClient = clientChooser.getFrontendClient(environment)
        passportAuthUri = backendClient.getTrackAuthUrl(
            trackId
        ).buildUpon().appendQueryParameter("keep_track", "1").build()

        authTrack = AuthTrack
            .create(loginProperties)
            .withTrackId(trackId)

        // passportAuthUri was assigned just above, so the non-null assertion holds.
        authResultEvent.postValue(SamlSsoAuthState.OpenAuthPage(passportAuthUri!!))
    }

    // 1505 is the request code later checked in handleBrowserResult
    private fun createBrowserAuthIntent(context: Context, authUrl: Uri): ShowActivityInfo = ShowActivityInfo(
        {
            buildBrowserIntent(it, authUrl, it)
        },
        1505
    )

    private fun buildBrowserIntent(context: Context, authUrl: Uri, it: Context): Intent {
        return BrowserUtil.createIntent(context, authUrl)
    }
}
