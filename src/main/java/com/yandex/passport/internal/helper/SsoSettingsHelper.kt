/*
 * Runs the SSO bootstrap when the app's version code rises from below 70000, and remembers the
 * last handled version code in preferences.
 */
package com.yandex.passport.internal.helper

import android.content.Context
import com.yandex.passport.internal.sso.SsoBootstrapHelper
import com.yandex.passport.internal.sso.SsoDisabler
import com.yandex.passport.internal.storage.PreferenceStorage
import com.yandex.passport.internal.util.VersionUtils

class SsoSettingsHelper internal constructor(
    private val context: Context,
    private val preferenceStorage: PreferenceStorage,
    private val ssoBootstrapHelper: SsoBootstrapHelper,
    private val ssoDisabler: SsoDisabler
) {

    fun updateSsoState() {
        if (ssoDisabler.isSsoDisabled()) {
            // Resetting to 0 makes the first call after SSO is enabled again look like an upgrade
            // from 0, so it bootstraps.
            preferenceStorage.lastSsoVersionCode = 0
            return
        }
        val oldVersionCode = preferenceStorage.lastSsoVersionCode
        val currentVersion = VersionUtils.getVersionCode(context)

        // Example: a stored 65000 and a current 71000 bootstrap and store 71000. A stored 70500
        // only stores the new code.
        if (oldVersionCode < currentVersion) {
            // Bootstrap only when upgrading from a version code below 70000
            if (oldVersionCode < 70000) {
                ssoBootstrapHelper.bootstrap()
            }
            preferenceStorage.lastSsoVersionCode = currentVersion
        }
    }
}
