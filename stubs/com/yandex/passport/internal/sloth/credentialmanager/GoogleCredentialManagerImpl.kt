// Stand-in for the SDK's wrapper of Google Credential Manager (the system's saved-password service,
// an outside service): the device's password store is a process-wide list; passkeys are not offered.
package com.yandex.passport.internal.sloth.credentialmanager

import android.content.Context

internal class GoogleCredentialManagerImpl() : CredentialManagerInterface {

    /** The module hands in the analytics reporter; the stand-in reports nothing. */
    constructor(reporter: io.appmetrica.analytics.IReporterYandex) : this()

    override fun initialize(context: Context) = Unit

    /**
     * The newest saved password; none saved is a failure, as when the user has nothing to pick.
     */
    override suspend fun getCredentials(
        isAutoSelectAllowed: Boolean,
        place: CredentialManagerPlace
    ): Result<CredentialManagerInterface.CredentialManagerResult.PasswordCredentials> {
        val saved = synchronized(store) { store.lastOrNull() }
            ?: return Result.failure(
                CredentialManagerInterface.CredentialManagerRequestException("No credentials available", NoSuchElementException())
            )
        return Result.success(
            CredentialManagerInterface.CredentialManagerResult.PasswordCredentials(saved.first, saved.second, isFromDialog = !isAutoSelectAllowed)
        )
    }

    override suspend fun getWebAuthnCredentials(
        isAutoSelectAllowed: Boolean,
        place: CredentialManagerPlace,
        webauthnOptions: String
    ): Result<CredentialManagerInterface.CredentialManagerResult> = Result.failure(
        CredentialManagerInterface.CredentialManagerRequestException("No passkeys available", NoSuchElementException())
    )

    override suspend fun saveCredentials(
        credentials: CredentialManagerInterface.CredentialManagerResult.PasswordCredentials,
        place: CredentialManagerPlace
    ): Boolean {
        val password = credentials.password ?: return false
        synchronized(store) {
            store.removeAll { it.first == credentials.username }
            store.add(credentials.username to password)
        }
        return true
    }

    companion object {
        /** Where the SDK asks for or saves credentials. */
        enum class CredentialManagerPlace { AutoLogin, Login, Registration }

        /** The device's saved passwords (username to password). */
        val store = ArrayList<Pair<String, String>>()
    }
}
