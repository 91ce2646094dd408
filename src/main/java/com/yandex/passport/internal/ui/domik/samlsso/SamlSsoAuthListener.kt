/*
 * Receives the master account and its optional auth track once SAML SSO sign-in succeeds.
 */
package com.yandex.passport.internal.ui.domik.samlsso

import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.ui.domik.AuthTrack

interface SamlSsoAuthListener {
    fun onAuthSuccess(authTrack: AuthTrack?, account: MasterAccount)
}
