package com.yandex.passport.sloth.ui.dependencies

/** What the page's view model (SlothViewModel) needs: where the user's wishes go. */
internal interface UiDependencies {
    val wishConsumer: SlothWishConsumer
}
