/*
 * Starts social-network authorization from the command's URL. If url is null, the call returns the
 * MissingUrl error at once and skips both the metrics report and the event. Otherwise it first
 * reports SocialAuthStarted with the URL to the SlothEventReporter. It then sends a
 * SocialAuthRequest through the EventSender and returns Completed.
 */
package com.yandex.passport.sloth.command.performers

import com.yandex.passport.sloth.command.data.SocialAuthCommandData
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandPerformer
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.Completed
import com.yandex.passport.sloth.EventSender
import com.yandex.passport.sloth.SlothEventReporter
import com.yandex.passport.sloth.SlothMetricaEvent
import com.yandex.passport.sloth.SlothRequest.SocialAuthRequest
import unnamed.Either

/**
 * Выполнение команды авторизации через соц. сеть.
 *
 * 0) Если в данных команды отсутствует обязательный параметр, то возвращаем [CommandError.MissingUrl].
 * 1) Репортим [SlothMetricaEvent.SocialAuthStarted].
 * 2) Отправляем данные авторизации через соц. сеть через событие [SocialAuthRequest].
 * 3) Возвращаем результат [CommandSuccess].
 */
class SocialAuthCommandPerformer(
    private val reporter: SlothEventReporter,
    private val eventSender: EventSender
) : CommandPerformer<SocialAuthCommandData> {

    override suspend fun performCommand(commandData: SocialAuthCommandData): Either<CommandResult, CommandError> {
        // The error is typed as Any, so the when branches on runtime type: a CommandError goes to
        // Right, a CommandResult to Left, and anything else throws IllegalStateException.
        val socialAuthUrl = commandData.url ?: return when (val error: Any = CommandError.MissingUrl) {
            is CommandResult -> Either.Left(error)
            is CommandError -> Either.Right(error)
            else -> throw IllegalStateException("$error is neither ${CommandError::class} nor ${CommandResult::class}")
        }
        // Reporting comes before the request, so the start metric is recorded even if sending the
        // event then throws.
        reporter.report(SlothMetricaEvent.SocialAuthStarted(socialAuthUrl))
        eventSender.send(SocialAuthRequest(socialAuthUrl))
        return Either.Left(Completed)
    }
}
