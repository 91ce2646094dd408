/*
 * Asks the client once per command, then both reports and returns that answer, so the report and
 * the page see the same value.
 */
package com.yandex.passport.internal.sloth.performers

import com.yandex.passport.internal.report.reporters.WebAuthNReporter
import com.yandex.passport.internal.sloth.webauthn.WebAuthNClient
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.SessionParamsCommandPerformer
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.commandOfParams
import com.yandex.passport.sloth.data.SlothParams
import unnamed.Either

/** Tells the page whether a passkey can be used on this device. */
internal class WebAuthNAvailabilityPerformer(
    private val webAuthNClient: WebAuthNClient,
    private val reporter: WebAuthNReporter,
) : SessionParamsCommandPerformer<Unit> {

    override suspend fun performCommand(params: SlothParams, data: Unit): Either<CommandResult, CommandError> {
        val available = webAuthNClient.isAvailable()
        // The check cannot fail here: false is an answer, not an error, so the page always gets a
        // successful result.
        reporter.reportAvailability(available)
        return Either.Left(commandOfParams("available" to available))
    }
}
