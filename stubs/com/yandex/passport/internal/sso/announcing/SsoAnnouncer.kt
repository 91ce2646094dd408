// Stand-in for the SDK's SSO announcer, which tells the maker's other apps on the device (over
// their content providers) that the accounts changed, so they sync them. Other apps are outside
// this build: no app shares accounts here, so an announcement reaches none.
package com.yandex.passport.internal.sso.announcing

class SsoAnnouncer {
    enum class Source { BACKUP }

    fun announce(source: Source) {}
}
