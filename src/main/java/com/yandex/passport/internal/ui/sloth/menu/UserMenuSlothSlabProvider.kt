package com.yandex.passport.internal.ui.sloth.menu

import com.yandex.passport.internal.ui.bouncer.sloth.SlothUiSettings
import com.yandex.passport.sloth.ui.DaggerSlothUiComponent

/** The user menu's page slab, built once from the sloth UI graph with the menu's router as its wish consumer. */
internal class UserMenuSlothSlabProvider(
    private val uiDependenciesProvider: SlothUiDependenciesProvider,
    private val uiSettings: SlothUiSettings,
    private val router: UserMenuRouter,
) {
    val slab by lazy {
        DaggerSlothUiComponent.builder()
            .setDependencies(uiDependenciesProvider.createSlothUiDependencies(router, uiSettings)).build()
            .slab
    }
}
