/*
 * Declares what a user menu holder exposes: Sloth params, a UI controller and a requests
 * processor.
 */
package com.yandex.passport.internal.ui.sloth.menu

import com.yandex.passport.sloth.data.SlothParams

internal interface UserMenuDependencies {

    val params: SlothParams

    val uiController: UserMenuUiController
    val userMenuRequestsProcessor: UserMenuRequestsProcessor
}
