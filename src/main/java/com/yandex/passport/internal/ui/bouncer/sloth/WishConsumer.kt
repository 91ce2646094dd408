/*
 * Passes wishes from the sloth UI on to the bouncer, mapping each SlothUiWish to the matching
 * BouncerWish and posting it to the BouncerWishSource.
 */
package com.yandex.passport.internal.ui.bouncer.sloth

import android.app.Activity
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import com.yandex.passport.internal.ui.bouncer.model.BouncerWish
import com.yandex.passport.sloth.ui.SlothUiWish
import com.yandex.passport.sloth.ui.dependencies.SlothWishConsumer

internal class WishConsumer(
    private val activity: Activity,
    private val wishSource: BouncerWishSource,
) : SlothWishConsumer {

    /**
     * BACK and CANCEL are handled without an else branch, so a new SlothUiWish constant breaks
     * compilation until it is mapped.
     */
    override fun onWish(wish: SlothUiWish) {
        wishSource.postWish(
            when (wish) {
                SlothUiWish.BACK -> BouncerWish.Back
                SlothUiWish.CANCEL -> BouncerWish.Cancel
            }
        )
    }
}
