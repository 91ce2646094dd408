/*
 * Initializes the credential manager with the context on each command, then passes the page's
 * login and password as a password credential for the login place; the boolean the manager returns
 * decides the page's answer.
 */
package com.yandex.passport.internal.sloth.performers

import android.content.Context
import com.yandex.passport.internal.sloth.credentialmanager.CredentialManagerInterface
import com.yandex.passport.internal.sloth.credentialmanager.GoogleCredentialManagerImpl
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.SessionParamsCommandPerformer
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.Completed
import com.yandex.passport.sloth.command.data.LoginCredentialsData
import com.yandex.passport.sloth.data.SlothParams
import unnamed.Either

/**
 * The sign-in page hands the login and password it signed in with to the device's credential
 * manager; a save the manager refuses is the page's failure.
 */
internal class SaveLoginCredentialsCommandPerformer(
    private val credentialManager: CredentialManagerInterface,
    private val context: Context,
) : SessionParamsCommandPerformer<LoginCredentialsData> {

    override suspend fun performCommand(params: SlothParams, data: LoginCredentialsData): Either<CommandResult, CommandError> {
        credentialManager.initialize(context)
        // The save is awaited inside the command, so the page gets its answer only once the
        // manager has decided.
        val saved = credentialManager.saveCredentials(
            CredentialManagerInterface.CredentialManagerResult.PasswordCredentials(data.login, data.password, isFromDialog = false),
            GoogleCredentialManagerImpl.Companion.CredentialManagerPlace.Login,
        )
        // A success carries no values, only Completed, and every refusal becomes the same Unknown
        // error.
        return if (saved) Either.Left(Completed) else Either.Right(CommandError.Unknown)
    }
}
