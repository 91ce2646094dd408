/*
 * States posted during SAML SSO sign-in: one carries the passport auth page to open, and each
 * failure carries a readable reason.
 */
package com.yandex.passport.internal.ui.domik.samlsso

import android.net.Uri

sealed class SamlSsoAuthState {
    /**
     * The reason embeds the rejected URL exactly as it was given.
     */
    class MalformedAuthUrl(url: String) : AuthFailure("$url malformed")
    object TrackIdMissing : AuthFailure("track id missing")
    object PassportAuthFailed : AuthFailure("passport side auth failed")
    object BrowserAuthFailed : AuthFailure("browser auth failed")

    class OpenAuthPage(
        val passportAuthUri: Uri
    ) : SamlSsoAuthState()

    abstract class AuthFailure(val reason: String) : SamlSsoAuthState()
}
