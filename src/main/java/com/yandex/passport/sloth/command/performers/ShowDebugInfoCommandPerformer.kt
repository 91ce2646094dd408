/*
 * Handles a data-less command by emitting the ShowDebugInfo event through the EventSender and then
 * reporting Completed; this performer has no failure branch.
 */
package com.yandex.passport.sloth.command.performers

import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandPerformer
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.Completed
import com.yandex.passport.sloth.EventSender
import com.yandex.passport.sloth.SlothEvent.ShowDebugInfo
import unnamed.Either

/**
 * Выполнение команды показа отладочной информации.
 *
 * 1) Отправляем событие [ShowDebugInfo].
 * 2) Возвращаем результат [CommandSuccess].
 */
class ShowDebugInfoCommandPerformer(private val eventSender: EventSender) : CommandPerformer<Unit> {

    override suspend fun performCommand(commandData: Unit): Either<CommandResult, CommandError> {
        eventSender.sendEvent(ShowDebugInfo)
        // Completed is reached only after sendEvent returns, and an exception from sending
        // propagates to the caller.
        return Either.Left(Completed)
    }
}
