/*
 * Relays user menu events from command performers to collectors of getEvents through a single
 * shared flow without replay or buffering.
 */
package com.yandex.passport.internal.sloth.performers.usermenu

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.Flow

class UserMenuEventSender {

  private val events =
    MutableSharedFlow<UserMenuItem>()

  fun getEvents(): Flow<UserMenuItem> = events

  suspend fun sendEvent(slothEvent: UserMenuItem) {
    events.emit(slothEvent)
  }
}
