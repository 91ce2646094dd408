package com.yandex.messaging.internal.auth

import unnamed.AuthUid
import unnamed.Credentials

/** Hands out the messenger credentials of the current registration and reports their changes. */
interface RegistrationController {
    /** Adds the listener and answers the credentials known now (null before registration). */
    fun register(listener: Listener): Credentials?

    /** The uid of the account the messenger is registered with, if any. */
    val authUid: AuthUid?

    /** Forgets the current registration (WorkspaceVersionHandler on a new workspace, the profile's reset). */
    fun reset()

    /** Asks for a registration while none is known (the thread list does on each attach). */
    fun ensureRegistered()

    interface Listener {
        fun onCredentialsChanged(credentials: Credentials)
    }
}
