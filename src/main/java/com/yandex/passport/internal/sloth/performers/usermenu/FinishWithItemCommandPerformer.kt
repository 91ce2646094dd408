package com.yandex.passport.internal.sloth.performers.usermenu

import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandFailure
import com.yandex.passport.sloth.command.CommandPerformer
import com.yandex.passport.sloth.command.FinishedCommand
import com.yandex.passport.sloth.command.data.ItemCommandData
import com.yandex.passport.sloth.data.SlothParams
import unnamed.Either

class FinishWithItemCommandPerformer(private val eventSender: UserMenuEventSender) :
    CommandPerformer<ItemCommandData> {
  override suspend fun performCommand(
    params: SlothParams,
    commandData: ItemCommandData
  ): Either<CommandError, CommandFailure> {
    // This suspends until every current collector takes the event. With no collectors the event is
    // dropped. Only then is FinishedCommand returned.
    eventSender.sendEvent(UserMenuItem.FinishItem(commandData.item, commandData.params))
    return Either.withLeft(FinishedCommand)
  }
}
