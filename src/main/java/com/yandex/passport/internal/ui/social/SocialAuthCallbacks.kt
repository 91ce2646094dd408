/*
 * Callback contract through which a screen starts social sign-in for a chosen provider or reports
 * cancellation.
 */
package com.yandex.passport.internal.ui.social

import com.yandex.passport.internal.SocialConfiguration
import com.yandex.passport.internal.account.MasterAccount

interface SocialAuthCallbacks {
    fun startSocialAuth(addToBackStack: Boolean, selectedItem: SocialConfiguration, useNative: Boolean, suggestedAccount: MasterAccount?)
    fun onCancelled()
}
