// Stand-in for the SDK's SSO bootstrap, which imports the accounts that other apps of the maker on
// the device share over their content providers. Other apps are outside this build: no app shares
// accounts here, so a bootstrap finds nothing to import.
package com.yandex.passport.internal.sso

class SsoBootstrapHelper {
    fun bootstrap() {}
}
