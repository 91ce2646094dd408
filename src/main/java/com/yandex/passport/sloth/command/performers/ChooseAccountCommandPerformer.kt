package com.yandex.passport.sloth.command.performers

import com.yandex.passport.sloth.EventSender
import com.yandex.passport.sloth.SlothAccountEvent.ChooseAccountEvent
import com.yandex.passport.sloth.command.CommandFailure
import com.yandex.passport.sloth.command.CommandPerformer
import com.yandex.passport.sloth.command.CommandSuccess
import com.yandex.passport.sloth.command.Completed
import unnamed.Either

/**
 * Forwards the page's choose-account command as an account event. It takes no payload and never
 * returns a CommandFailure.
 */
internal class ChooseAccountCommandPerformer(
    private val eventSender: EventSender,
) : CommandPerformer<Unit> {
    override suspend fun performCommand(data: Unit): Either<CommandSuccess, CommandFailure> {
        eventSender.sendAccountEvent(ChooseAccountEvent)
        return Either.Left(Completed)
    }
}
