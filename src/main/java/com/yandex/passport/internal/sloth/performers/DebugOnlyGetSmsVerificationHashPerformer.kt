package com.yandex.passport.internal.sloth.performers

import android.content.Context
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.SessionParamsCommandPerformer
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.commandOfParams
import com.yandex.passport.sloth.data.SlothParams
import unnamed.Either
import unnamed.SmsRetrieverHelper

/**
 * Gives a debug page the hash the code SMS must carry for the SMS retriever to pass it to this app
 * (the package's signing hash); an app without a signature has none.
 */
internal class DebugOnlyGetSmsVerificationHashPerformer(
    private val context: Context,
) : SessionParamsCommandPerformer<Unit> {

    override suspend fun performCommand(params: SlothParams, data: Unit): Either<CommandResult, CommandError> {
        val hash = SmsRetrieverHelper().getAppSignature(context) ?: return Either.Right(CommandError.Unknown)
        return Either.Left(commandOfParams("hash" to hash))
    }
}
