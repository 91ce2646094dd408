package com.yandex.passport.sloth.command

import com.yandex.passport.sloth.data.SlothParams
import unnamed.Either

/**
 * Runs one command that a web sign-in page sends to the app. The engine calls the two-argument
 * form with the session's params; a performer that needs only the command's data overrides the
 * one-argument form. The answer is the page's reply ([CommandResult]) or why it failed.
 */
interface CommandPerformer<D> {
    suspend fun performCommand(params: SlothParams, data: D): Either<CommandResult, CommandError> = performCommand(data)

    suspend fun performCommand(data: D): Either<CommandResult, CommandError> =
        throw UnsupportedOperationException("${javaClass.name} needs the session's params")
}

/**
 * A performer that reads the session's params.
 */
interface SessionParamsCommandPerformer<D> : CommandPerformer<D> {
    override suspend fun performCommand(params: SlothParams, data: D): Either<CommandResult, CommandError>
}
