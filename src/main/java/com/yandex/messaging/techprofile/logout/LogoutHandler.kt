package com.yandex.messaging.techprofile.logout

/** Ends a signed-in session on a host with the session's logout token (SessionLogoutManager's call). */
interface LogoutHandler {
    fun logout(host: String, logoutToken: String)
}
