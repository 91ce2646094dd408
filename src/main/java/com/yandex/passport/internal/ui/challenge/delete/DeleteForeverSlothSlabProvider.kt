package com.yandex.passport.internal.ui.challenge.delete

import com.yandex.passport.internal.ui.bouncer.sloth.SlothUiSettings
import com.yandex.passport.internal.ui.sloth.SlothActivityComponent
import com.yandex.passport.internal.ui.sloth.SlothSessionStore
import com.yandex.passport.sloth.ui.DaggerSlothUiComponent
import com.yandex.passport.sloth.ui.dependencies.SlothDependencies
import com.yandex.passport.sloth.ui.dependencies.SlothUiDependencies
import com.yandex.passport.sloth.ui.webview.WebViewSettings

/**
 * The delete-forever page's slab, built once from the sloth UI graph: the screen's dependencies with
 * the screen's wish consumer, and the page's own [SlothDependencies] (the delete properties' web ones).
 */
internal class DeleteForeverSlothSlabProvider(
    private val component: SlothActivityComponent,
    private val uiSettings: SlothUiSettings,
    private val wishConsumer: SlothSessionStore,
    private val slothDependencies: SlothDependencies,
) {
    val slothSlab by lazy {
        val screen = component.createSlothDependencies(wishConsumer, uiSettings, WebViewSettings())
        val dependencies = SlothUiDependencies(
            screen.activity, screen.stringRepository, wishConsumer, screen.dummyActionProvider,
            screen.coroutineContextProvider, screen.debugScope, screen.slothNetworkStatus, screen.slothUiSettings,
            screen.androidApplicationDetails, slothDependencies, screen.slothSslErrorHandler,
        )
        DaggerSlothUiComponent.builder().setDependencies(dependencies).build().slab
    }
}
