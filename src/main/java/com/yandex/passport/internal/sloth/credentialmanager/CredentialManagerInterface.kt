/*
 * Declares the credential-manager contract and the result types that travel between components as
 * Intent extras. `PasswordCredentials.toBundle` writes the same keys that `fromIntent` reads back,
 * so the two must stay in step.
 */
package com.yandex.passport.internal.sloth.credentialmanager

import android.content.Context
import android.content.Intent
import android.os.Bundle

internal interface CredentialManagerInterface {
    class CredentialManagerRequestException(message: String, cause: Throwable) : Exception(message, cause)

    sealed class CredentialManagerResult(
        val isFromDialog: Boolean,
    ) {
        companion object {
            /**
             * Returns null when the intent or its extras are missing, or when the bundle has
             * neither a response nor both username and password. A response takes priority over a
             * username/password pair, and an absent dialog flag reads as false.
             */
            fun fromIntent(intent: Intent?): CredentialManagerResult? {
                return intent?.extras?.let { bundle ->
                    val username = bundle.getString("username_key")
                    val password = bundle.getString("password_key")
                    val response = bundle.getString("response_key")
                    val isFromDialog = bundle.getBoolean("is_from_dialog_key")
                    when {
                        response != null -> {
                            ResponseCredentials(response, isFromDialog)
                        }

                        username != null && password != null -> {
                            PasswordCredentials(username, password, isFromDialog)
                        }

                        else -> null
                    }
                }
            }
        }


        /**
         * `password` may be null here, but `fromIntent` needs it to be non-null. For example, a
         * username of "a" with a null password goes through `toBundle`, and `fromIntent` then
         * returns null.
         */
        class PasswordCredentials(
            val username: String,
            val password: String?,
            isFromDialog: Boolean
        ) : CredentialManagerResult(isFromDialog) {
            fun toIntent(): Intent = Intent().apply { putExtras(toBundle()) }

            fun toBundle(): Bundle {
                return Bundle().apply {
                    putString("username_key", username)
                    putString("password_key", password)
                    putBoolean("is_from_dialog_key", isFromDialog)
                }
            }
        }

        /**
         * Only created from a bundle's "response_key" value. It has no `toIntent`, so it cannot be
         * written back the way password results are.
         */
        class ResponseCredentials(
            val response: String,
            isFromDialog: Boolean
        ) : CredentialManagerResult(isFromDialog)
    }

    fun initialize(context: Context)

    suspend fun getCredentials(
        isAutoSelectAllowed: Boolean,
        place: GoogleCredentialManagerImpl.Companion.CredentialManagerPlace
    ): Result<CredentialManagerResult.PasswordCredentials>


    /**
     * Unlike `getCredentials`, which only yields password credentials, this may succeed with
     * either result subtype.
     */
    suspend fun getWebAuthnCredentials(
        isAutoSelectAllowed: Boolean,
        place: GoogleCredentialManagerImpl.Companion.CredentialManagerPlace,
        webauthnOptions: String
    ): Result<CredentialManagerResult>

    suspend fun saveCredentials(
        credentials: CredentialManagerResult.PasswordCredentials,
        place: GoogleCredentialManagerImpl.Companion.CredentialManagerPlace
    ): Boolean
}
