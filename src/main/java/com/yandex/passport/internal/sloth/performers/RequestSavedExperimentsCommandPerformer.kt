/*
 * Answers a saved-experiments request by copying each pair from the provider into one JSON object,
 * first element as key and second as value, returned on the Left side of Either.
 */
package com.yandex.passport.internal.sloth.performers

import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.SessionParamsCommandPerformer
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.JSONObjectResult
import com.yandex.passport.internal.flags.experiments.SavedExperimentsProvider
import com.yandex.passport.sloth.data.SlothParams
import unnamed.Either

internal class RequestSavedExperimentsCommandPerformer(
    private val savedExperimentsProvider: SavedExperimentsProvider,
) : SessionParamsCommandPerformer<Unit> {

    override suspend fun performCommand(
        params: SlothParams,
        commandData: Unit,
    ): Either<CommandResult, CommandError> = Either.Left(JSONObjectResult {
        // An empty provider result yields an empty JSON object; params and the Unit command data
        // play no part in the result.
        savedExperimentsProvider.getSavedExperiments().forEach { pair ->
            put(pair.first, pair.second)
        }
    })
}
