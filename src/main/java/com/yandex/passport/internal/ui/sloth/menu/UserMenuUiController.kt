package com.yandex.passport.internal.ui.sloth.menu

import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.ui.SlothSlabState
import com.yandex.passport.sloth.ui.string.SlothStringRepository

/** Shows the user menu's page: the slab in the screen's root, bound to the session running for the params. */
internal class UserMenuUiController(
    val ui: UserMenuActivityUi,
    private val strings: SlothStringRepository,
) {
    fun showPage(params: SlothParams) {
        ui.showPage()
        ui.slab.bind(SlothSlabState(params))
    }
}
