/*
 * Finishes the user menu with a chosen item by forwarding the item and its optional params as a
 * FinishItem event through the shared UserMenuEventSender, then reporting the command as
 * completed.
 */
package com.yandex.passport.internal.sloth.performers.usermenu

import com.yandex.passport.sloth.command.data.ItemCommandData
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.SessionParamsCommandPerformer
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.Completed
import com.yandex.passport.sloth.data.SlothParams
import unnamed.Either

class FinishWithItemCommandPerformer(private val eventSender: UserMenuEventSender) :
    SessionParamsCommandPerformer<ItemCommandData> {
  override suspend fun performCommand(
    params: SlothParams,
    commandData: ItemCommandData
  ): Either<CommandResult, CommandError> {
    // Emission suspends until every current collector of getEvents has received the event; with no
    // collector, the event is dropped, since the flow has no replay or buffer.
    eventSender.sendEvent(UserMenuItem.FinishItem(commandData.item, commandData.params))
    return Either.Left(Completed)
  }
}
