/*
 * User menu events: a named command with its callback, or a finishing item with optional params.
 */
package com.yandex.passport.internal.sloth.performers.usermenu

sealed interface UserMenuItem {

  data class CommandItem(val command: String, val callback: (String) -> Unit) : UserMenuItem
  data class FinishItem(val item: String, val params: String?) : UserMenuItem
}
