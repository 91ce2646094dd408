/*
 * Reports an auth attempt on a deleted account, but only when the session's scenario is Relogin.
 * In every scenario the command itself completes without error.
 */
package com.yandex.passport.sloth.command.performers

import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandPerformer
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.Completed
import com.yandex.passport.sloth.EventSender
import com.yandex.passport.sloth.SlothAccountEvent.DeletedAccountAuthEvent
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothScenario
import unnamed.Either

internal class DeletedAccountAuthCommandPerformer(
    private val eventSender: EventSender,
    private val params: SlothParams
) : CommandPerformer<Unit> {
    override suspend fun performCommand(data: Unit): Either<CommandResult, CommandError> {
        val scenario = params.scenario
        // The smart cast exposes uid, which the Relogin scenario carries. For any other scenario
        // no event is sent, yet Completed is still returned.
        if (scenario is SlothScenario.Relogin) {
            eventSender.sendAccountEvent(DeletedAccountAuthEvent(scenario.uid))
        }
        return Either.Left(Completed)
    }
}
