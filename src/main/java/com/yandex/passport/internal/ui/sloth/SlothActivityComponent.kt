package com.yandex.passport.internal.ui.sloth

import com.yandex.passport.internal.ui.bouncer.sloth.SlothUiSettings
import com.yandex.passport.sloth.ui.dependencies.SlothUiDependencies
import com.yandex.passport.sloth.ui.dependencies.SlothWishConsumer
import com.yandex.passport.sloth.ui.webview.WebViewSettings

/**
 * The screen's side of the sign-in page: it makes the sloth UI graph's dependencies for a screen's
 * wish consumer, UI settings and web view settings (BouncerSlothSlabProvider asks it once).
 */
internal interface SlothActivityComponent {
    fun createSlothDependencies(
        wishConsumer: SlothWishConsumer,
        slothUiSettings: SlothUiSettings,
        slothWebViewSettings: WebViewSettings,
    ): SlothUiDependencies
}
