/*
 * Implements CredentialManagerInterface without touching any credential store: initialize does
 * nothing, both credential requests fail with a CredentialManagerRequestException, and every save
 * reports false.
 */
package com.yandex.passport.internal.sloth.credentialmanager

import android.content.Context

internal class StubCredentialManagerInterface : CredentialManagerInterface {
    override fun initialize(context: Context) {
        // no-impl
    }

    override suspend fun getCredentials(
        isAutoSelectAllowed: Boolean,
        place: GoogleCredentialManagerImpl.Companion.CredentialManagerPlace
    ): Result<CredentialManagerInterface.CredentialManagerResult.PasswordCredentials> {
        // The failure wraps a NotImplementedError as its cause, so a caller such as
        // RequestCredentialManagerActivity takes its failure branch and finishes without a result.
        return Result.failure(
            CredentialManagerInterface.CredentialManagerRequestException(
                message = "Stub implementation",
                cause = NotImplementedError()
            )
        )
    }

    override suspend fun getWebAuthnCredentials(
        isAutoSelectAllowed: Boolean,
        place: GoogleCredentialManagerImpl.Companion.CredentialManagerPlace,
        webauthnOptions: String,
    ): Result<CredentialManagerInterface.CredentialManagerResult> {
        // WebAuthn requests ignore webauthnOptions and fail the same way as password requests.
        return Result.failure(
            CredentialManagerInterface.CredentialManagerRequestException(
                message = "Stub implementation",
                cause = NotImplementedError()
            )
        )
    }

    override suspend fun saveCredentials(
        credentials: CredentialManagerInterface.CredentialManagerResult.PasswordCredentials,
        place: GoogleCredentialManagerImpl.Companion.CredentialManagerPlace
    ): Boolean {
        // False signals that nothing was saved; SaveCredentialManagerActivity finishes either way.
        return false
    }
}
