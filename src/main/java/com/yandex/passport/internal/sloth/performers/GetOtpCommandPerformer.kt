package com.yandex.passport.internal.sloth.performers

import com.yandex.passport.api.limited.LimitedPassport
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.SessionParamsCommandPerformer
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.data.SlothParams
import unnamed.Either

/**
 * The page asks the app for a two-factor one-time password. The graph hands in the host's setting
 * for it ([LimitedPassport], the only form the tree gives): it holds no password source, so the
 * page gets the failure.
 */
internal class GetOtpCommandPerformer(
    private val twoFactorOtp: LimitedPassport,
) : SessionParamsCommandPerformer<Unit> {

    override suspend fun performCommand(params: SlothParams, data: Unit): Either<CommandResult, CommandError> =
        Either.Right(CommandError.Unknown)
}
