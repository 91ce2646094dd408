/*
 * Forwards the phone number from the command data as a StorePhoneNumberRequest event and returns
 * Completed. No field is checked here, so phoneNumber reaches the request as it stands, and no
 * CommandError is ever returned.
 */
package com.yandex.passport.sloth.command.performers

import com.yandex.passport.sloth.command.data.StorePhoneNumberCommandData
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandPerformer
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.Completed
import com.yandex.passport.sloth.EventSender
import com.yandex.passport.sloth.SlothRequest.StorePhoneNumberRequest
import unnamed.Either

/**
 * Выполнение команды сохранения номера телефона.
 *
 * 1) Отправляем входящий номер телефона в виде события [StorePhoneNumberRequest].
 * 2) Возвращаем результат [CommandSuccess].
 */
class StorePhoneNumberCommandPerformer(private val eventSender: EventSender) : CommandPerformer<StorePhoneNumberCommandData> {

    override suspend fun performCommand(commandData: StorePhoneNumberCommandData): Either<CommandResult, CommandError> {
        eventSender.send(StorePhoneNumberRequest(commandData.phoneNumber))
        // Reached only after send returns; an exception from send propagates rather than becoming
        // a CommandError.
        return Either.Left(Completed)
    }
}
