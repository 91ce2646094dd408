/*
 * Each command initializes the credential manager with the context before asking, then maps the
 * picker's outcome to the page's answer; nothing is kept between commands.
 */
package com.yandex.passport.internal.sloth.performers

import android.content.Context
import com.yandex.passport.internal.sloth.credentialmanager.CredentialManagerInterface
import com.yandex.passport.internal.sloth.credentialmanager.GoogleCredentialManagerImpl
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.SessionParamsCommandPerformer
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.commandOfParams
import com.yandex.passport.sloth.data.SlothParams
import unnamed.Either

/**
 * The sign-in page asks for the device's saved login and password: the credential manager's
 * picker (no auto-select) gives them; nothing picked is the page's failure.
 */
internal class RequestLoginCredentialsCommandPerformer(
    private val credentialManager: CredentialManagerInterface,
    private val context: Context,
) : SessionParamsCommandPerformer<Unit> {

    override suspend fun performCommand(params: SlothParams, data: Unit): Either<CommandResult, CommandError> {
        credentialManager.initialize(context)
        // Any failed Result, whatever its cause, returns early with the same Unknown error, so the
        // page cannot tell a dismissed picker from an error.
        val credentials = credentialManager.getCredentials(
            isAutoSelectAllowed = false,
            place = GoogleCredentialManagerImpl.Companion.CredentialManagerPlace.Login,
        ).getOrElse { return Either.Right(CommandError.Unknown) }
        // The page gets the username and password under the keys "login" and "password".
        return Either.Left(commandOfParams("login" to credentials.username, "password" to credentials.password))
    }
}
