// Stand-in for the SDK's SSO switch, which turns account sharing between the maker's apps off
// where the host app asks for it. This build shares accounts with no other app; SSO stays on so
// the SDK's own version bookkeeping (SsoSettingsHelper) runs as it does on a device.
package com.yandex.passport.internal.sso

class SsoDisabler {
    fun isSsoDisabled(): Boolean = false
}
