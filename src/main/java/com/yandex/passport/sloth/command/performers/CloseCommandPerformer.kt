/*
 * Handles a command that carries no data by passing CloseEvent to sendResult and then reporting
 * Completed.
 */
package com.yandex.passport.sloth.command.performers

import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandPerformer
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.Completed
import com.yandex.passport.sloth.CloseEvent
import com.yandex.passport.sloth.EventSender
import unnamed.Either

internal class CloseCommandPerformer(
    private val eventSender: EventSender,
) : CommandPerformer<Unit> {
    override suspend fun performCommand(data: Unit): Either<CommandResult, CommandError> {
        // CloseEvent goes through sendResult, not sendEvent as in the ready and unbind performers.
        eventSender.sendResult(CloseEvent)
        return Either.Left(Completed)
    }
}
