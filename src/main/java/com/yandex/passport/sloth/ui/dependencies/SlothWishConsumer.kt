package com.yandex.passport.sloth.ui.dependencies

import com.yandex.passport.sloth.ui.SlothUiWish

/** Takes what the user asks of the sign-in page's screen (back, cancel) to the screen that hosts it. */
internal interface SlothWishConsumer {
    fun onWish(wish: SlothUiWish)
}
