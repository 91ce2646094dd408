/*
 * Performs a data-less command by returning Completed at once; no events are sent and there is no
 * error path.
 */
package com.yandex.passport.sloth.command.performers

import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandPerformer
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.Completed
import unnamed.Either

/**
 * Выполнение дефолтной команды.
 * 1) Возвращаем результат [CommandDone].
 */
class DefaultCommandPerformer : CommandPerformer<Unit> {

    override suspend fun performCommand(commandData: Unit): Either<CommandResult, CommandError> {
        // Left carries the successful CommandResult, while Right would hold a CommandError.
        return Either.Left(Completed)
    }
}
