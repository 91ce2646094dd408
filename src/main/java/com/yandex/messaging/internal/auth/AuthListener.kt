package com.yandex.messaging.internal.auth

/** Told each change of the messenger's sign-in state. */
fun interface AuthListener {
    fun onAuthStateChanged(state: AuthorizationObservable.AuthState)
}
