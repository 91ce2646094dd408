/*
 * Wraps the user menu binder in a SlothPerformConfiguration whose binder list holds just that
 * binder, building a new configuration per call.
 */
package com.yandex.passport.internal.ui.sloth.menu

import com.yandex.passport.sloth.dependencies.CommandBinder
import com.yandex.passport.sloth.dependencies.SlothPerformConfiguration

internal class UserMenuSlothDependencies(
  private val userMenuSlothPerformBinder: UserMenuSlothPerformBinder,
) {
  fun createDependencies(): SlothPerformConfiguration {
    return SlothPerformConfiguration(
      binders = listOf<CommandBinder>(
        userMenuSlothPerformBinder
      )
    )
  }
}
