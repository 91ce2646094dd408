/*
 * Ends the flow with a URL. The url and context from FinishWithUrlData are wrapped in a
 * FinishWithUrlEvent and handed to sendResult, after which Completed is returned.
 */
package com.yandex.passport.sloth.command.performers

import com.yandex.passport.sloth.command.data.FinishWithUrlData
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandPerformer
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.Completed
import com.yandex.passport.sloth.EventSender
import com.yandex.passport.sloth.FinishWithUrlEvent
import unnamed.Either

internal class FinishWithUrlCommandPerformer(
    private val eventSender: EventSender,
) : CommandPerformer<FinishWithUrlData> {
    override suspend fun performCommand(data: FinishWithUrlData): Either<CommandResult, CommandError> {
        eventSender.sendResult(FinishWithUrlEvent(data.url, data.context))
        // Because sendResult runs first, the caller sees completion only after the result has been
        // sent.
        return Either.Left(Completed)
    }
}
