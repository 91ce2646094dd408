package com.yandex.messaging.auth

/** How a logout started from the messenger's auth flow ended (MessengerActivity.onLogoutResult). */
sealed class AuthLogoutResult {
    object Success : AuthLogoutResult()

    class Failed(val throwable: Throwable) : AuthLogoutResult()

    /** The account may not be logged out; no cause comes with it. */
    object Forbidden : AuthLogoutResult()

    /** There was no account to log out. */
    object Missing : AuthLogoutResult()
}
