/*
 * Maps Sloth methods to the user menu's command performers: FinishWithItem and ItemClickCommand
 * get their injected performers, and any other method gets null.
 */
package com.yandex.passport.internal.ui.sloth.menu

import com.yandex.passport.internal.sloth.performers.usermenu.FinishWithItemCommandPerformer
import com.yandex.passport.internal.sloth.performers.usermenu.ItemClickCommandPerformer
import com.yandex.passport.sloth.command.SessionParamsCommandPerformer
import com.yandex.passport.sloth.command.SlothMethod
import com.yandex.passport.sloth.dependencies.CommandBinder

internal class UserMenuSlothPerformBinder(
  private val finishWithItemCommandPerformer: FinishWithItemCommandPerformer,
  private val itemClickCommandPerformer: ItemClickCommandPerformer
): CommandBinder {
  /**
   * The cast to D is unchecked, so the caller's D must match the data type of the performer chosen
   * for the method.
   */
  override fun <D> bind(method: SlothMethod): SessionParamsCommandPerformer<D>? {
    @Suppress("UNCHECKED_CAST")
    return when (method) {
      SlothMethod.FinishWithItem -> finishWithItemCommandPerformer as SessionParamsCommandPerformer<D>
      SlothMethod.ItemClickCommand -> itemClickCommandPerformer as SessionParamsCommandPerformer<D>
      else -> null
    }
  }
}
