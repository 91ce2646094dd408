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

    /**
     * Hides the registration's prompt where a screen shows one (the share screen does as a search
     * starts); the profile's registration shows none, so by default there is nothing to hide.
     */
    fun hide() = Unit

    interface Listener {
        fun onCredentialsChanged(credentials: Credentials)
    }
}
