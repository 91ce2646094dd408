package com.yandex.passport.sloth.ui

import com.yandex.passport.sloth.ui.dependencies.UiDependencies

/** The page's view model: takes what the user asks of the page's screen to the host. */
internal class SlothViewModel(
    private val dependencies: UiDependencies,
    reporter: SlothMetricaReporter,
) {
    fun onWish(wish: SlothUiWish) {
        dependencies.wishConsumer.onWish(wish)
    }
}
