/*
 * Turns a SAML SSO command into a SamlSsoAuthRequest event. If samlSsoUrl is null, the call ends
 * early with a MissingParameter error and sends nothing. Otherwise the URL is forwarded through
 * the EventSender and Completed is returned on the Left side.
 */
package com.yandex.passport.sloth.command.performers

import com.yandex.passport.sloth.command.data.SamlSsoAuthCommandData
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandPerformer
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.Completed
import com.yandex.passport.sloth.EventSender
import com.yandex.passport.sloth.SlothRequest.SamlSsoAuthRequest
import unnamed.Either

/**
 * Выполнение команды [SamlSsoAuthCommandData].
 *
 * 0) Если в данных команды отсутствует обязательный параметр, то возвращаем [CommandError.MissingParameter].
 * 1) Отправляем входящие SAML данные в виде события [SamlSsoAuthRequest].
 * 2) Возвращаем результат [CommandSuccess].
 */
class SamlSsoAuthCommandPerformer(private val eventSender: EventSender) : CommandPerformer<SamlSsoAuthCommandData> {

    override suspend fun performCommand(commandData: SamlSsoAuthCommandData): Either<CommandResult, CommandError> {
        // The error is typed as Any, so the branch is picked by its runtime type: a CommandError
        // goes to Right, a CommandResult to Left, and any other type throws IllegalStateException.
        val samlSsoUrl = commandData.samlSsoUrl ?: return when (val error: Any = CommandError.MissingParameter("samlSsoUrl")) {
            is CommandResult -> Either.Left(error)
            is CommandError -> Either.Right(error)
            else -> throw IllegalStateException("$error is neither ${CommandError::class} nor ${CommandResult::class}")
        }
        val event = SamlSsoAuthRequest(samlSsoUrl, null)
        // Completed is returned only after send returns, so an exception from sending propagates
        // instead of producing a result.
        eventSender.send(event)
        return Either.Left(Completed)
    }
}
