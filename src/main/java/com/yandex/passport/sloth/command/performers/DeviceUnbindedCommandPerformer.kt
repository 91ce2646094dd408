/*
 * Forwards the device id from DeviceUnbindedData as a DeviceUnbindedEvent through sendEvent, then
 * reports Completed.
 */
package com.yandex.passport.sloth.command.performers

import com.yandex.passport.sloth.command.data.DeviceUnbindedData
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandPerformer
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.Completed
import com.yandex.passport.sloth.EventSender
import com.yandex.passport.sloth.SlothEvent.DeviceUnbindedEvent
import unnamed.Either

internal class DeviceUnbindedCommandPerformer(
    private val eventSender: EventSender
) : CommandPerformer<DeviceUnbindedData> {
    override suspend fun performCommand(data: DeviceUnbindedData): Either<CommandResult, CommandError> {
        // Only deviceId is read from the data. It is not checked, so whatever value the command
        // carried is passed on as is.
        eventSender.sendEvent(DeviceUnbindedEvent(data.deviceId))
        return Either.Left(Completed)
    }
}
