/*
 * Answers a client-ID command by resolving an environment from the command's environment ID and
 * returning the client ID that the master credentials give for it, as a JSON object under
 * "x_token_client_id". With no properties it returns the missing-properties result instead. Both
 * outcomes go on the Left side of Either; this code never produces a CommandError.
 */
package com.yandex.passport.internal.sloth.performers

import com.yandex.passport.sloth.command.data.ClientIdCommandData
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.SessionParamsCommandPerformer
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.JSONObjectResult
import com.yandex.passport.sloth.command.MissingPropertiesResult
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.credentials.MasterCredentialsProvider
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.sloth.data.SlothParams
import unnamed.Either

internal class GetXTokenClientIdCommandPerformer(
    private val properties: PassportProperties?,
) : SessionParamsCommandPerformer<ClientIdCommandData> {

    override suspend fun performCommand(params: SlothParams, commandData: ClientIdCommandData): Either<CommandResult, CommandError> {
        // The elvis return also smart-casts properties to non-null, so the credentials provider
        // built below needs no extra check.
        properties ?: return Either.Left(MissingPropertiesResult)
        val environmentId = commandData.environmentId
        // Only environmentId picks the environment.
        val environment = Environment.from(environmentId)
        val decryptedId = MasterCredentialsProvider(properties).getCredentials(environment).clientId
        return Either.Left(JSONObjectResult {
            put("x_token_client_id", decryptedId)
        })
    }
}
