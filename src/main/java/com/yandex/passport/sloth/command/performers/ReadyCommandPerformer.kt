/*
 * Handles the page's ready signal by telling listeners whether the status was ok. On success, it
 * also reports a Ready metric built from the scenario's mode and its registration type. The event
 * is sent for either outcome, while the metric is reported only on success.
 */
package com.yandex.passport.sloth.command.performers

import com.yandex.passport.sloth.command.data.ReadyData
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandPerformer
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.Completed
import com.yandex.passport.sloth.EventSender
import com.yandex.passport.sloth.SlothEventReporter
import com.yandex.passport.sloth.RegistrationTypeProvider
import com.yandex.passport.sloth.SlothEvent.ReadyEvent
import com.yandex.passport.sloth.SlothMetricaEvent
import com.yandex.passport.sloth.data.SlothParams
import unnamed.Either

internal class ReadyCommandPerformer(
    private val params: SlothParams,
    private val eventSender: EventSender,
    private val reporter: SlothEventReporter,
    private val registrationTypeProvider: RegistrationTypeProvider
) : CommandPerformer<ReadyData> {
    override suspend fun performCommand(data: ReadyData): Either<CommandResult, CommandError> {
        // This is an exact, case-sensitive match: "ok" counts as success, while "OK", an empty
        // string or any other status gives false.
        val success = data.status == "ok"
        eventSender.sendEvent(ReadyEvent(success))
        if (success) {
            params.scenario.let { sc ->
                reporter.report(
                    SlothMetricaEvent.Ready(sc.mode, registrationTypeProvider.getRegistrationType(sc))
                )
            }
        }
        return Either.Left(Completed)
    }
}
