package com.yandex.messaging.internal.auth

import unnamed.Credentials

/** Hands out the messenger credentials of the current registration and reports their changes. */
interface RegistrationController {
    /** Adds the listener and answers the credentials known now (null before registration). */
    fun register(listener: Listener): Credentials?

    interface Listener {
        fun onCredentialsChanged(credentials: Credentials)
    }
}
