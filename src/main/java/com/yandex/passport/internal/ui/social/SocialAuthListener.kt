/*
 * Listener contract for starting social sign-in and receiving the master account that the sign-in
 * produced.
 */
package com.yandex.passport.internal.ui.social

import com.yandex.passport.internal.SocialConfiguration
import com.yandex.passport.internal.account.MasterAccount

interface SocialAuthListener {
    fun startSocialAuth(addToBackStack: Boolean, selectedItem: SocialConfiguration, useNative: Boolean, suggestedAccount: MasterAccount?)
    fun onMasterAccount(masterAccount: MasterAccount)
}
