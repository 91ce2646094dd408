/*
 * Opens a URL supplied by the command in one of two ways, chosen by the inApp flag. The url and
 * context are passed on unchanged, and the command always reports Completed.
 */
package com.yandex.passport.sloth.command.performers

import com.yandex.passport.sloth.command.data.OpenExternalUrlData
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandPerformer
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.Completed
import com.yandex.passport.sloth.EventSender
import com.yandex.passport.sloth.OpenExternalUrlEvent
import com.yandex.passport.sloth.SlothEvent.OpenExternalUrlInAppEvent
import unnamed.Either

internal class OpenExternalUrlPerformer(
    private val eventSender: EventSender
) : CommandPerformer<OpenExternalUrlData> {
    override suspend fun performCommand(data: OpenExternalUrlData): Either<CommandResult, CommandError> {
        // With inApp false, the URL goes out as a result via sendResult. With inApp true, it
        // becomes an OpenExternalUrlInAppEvent sent through sendEvent instead.
        if (!data.inApp) {
            eventSender.sendResult(OpenExternalUrlEvent(data.url, data.context))
        } else {
            eventSender.sendEvent(OpenExternalUrlInAppEvent(data.url, data.context))
        }
        return Either.Left(Completed)
    }
}
