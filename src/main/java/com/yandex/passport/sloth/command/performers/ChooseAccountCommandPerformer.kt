/*
 * Handles a command that carries no data by sending ChooseAccountEvent through sendAccountEvent
 * and then reporting success.
 */
package com.yandex.passport.sloth.command.performers

import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandPerformer
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.Completed
import com.yandex.passport.sloth.EventSender
import com.yandex.passport.sloth.SlothAccountEvent.ChooseAccountEvent
import unnamed.Either

internal class ChooseAccountCommandPerformer(
    private val eventSender: EventSender,
) : CommandPerformer<Unit> {
    override suspend fun performCommand(data: Unit): Either<CommandResult, CommandError> {
        eventSender.sendAccountEvent(ChooseAccountEvent)
        // No path here returns a CommandError, because the Left side of Either carries the result.
        return Either.Left(Completed)
    }
}
