package com.yandex.passport.internal.ui.sloth.menu

import android.app.Activity
import com.yandex.passport.sloth.ui.SlothUiWish
import com.yandex.passport.sloth.ui.dependencies.SlothWishConsumer

/** The user menu's page wishes: back and cancel both close the menu, cancelled. */
internal class UserMenuRouter(private val activity: Activity) : SlothWishConsumer {
    override fun onWish(wish: SlothUiWish) {
        when (wish) {
            SlothUiWish.BACK, SlothUiWish.CANCEL -> {
                activity.setResult(Activity.RESULT_CANCELED)
                activity.finish()
            }
        }
    }
}
