package com.yandex.passport.internal.sloth.performers.usermenu

import unnamed.Either
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.SessionParamsCommandPerformer
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.commandOfParams
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.command.data.ItemCommandData
import kotlinx.coroutines.CompletableDeferred

/**
 * The menu page's item click: the item goes to the host screen as a [UserMenuItem.CommandItem], and
 * the page gets the host's answer (its callback's value) as "result". The page waits until the host
 * answers.
 */
class ItemClickCommandPerformer(private val eventSender: UserMenuEventSender) :
    SessionParamsCommandPerformer<ItemCommandData> {
    override suspend fun performCommand(
        params: SlothParams,
        commandData: ItemCommandData
    ): Either<CommandResult, CommandError> {
        val answer = CompletableDeferred<String>()
        eventSender.sendEvent(UserMenuItem.CommandItem(commandData.item) { answer.complete(it) })
        return Either.Left(commandOfParams("result" to answer.await()))
    }
}
