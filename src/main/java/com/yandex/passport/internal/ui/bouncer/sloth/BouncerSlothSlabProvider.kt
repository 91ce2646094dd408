/*
 * Builds the sloth UI slab for the bouncer the first time it is read. The auth mode is chosen at
 * construction from the passport and login properties. The first read of slab then writes that
 * mode and a theme colour into the shared SlothUiSettings. It then obtains dependencies from the
 * activity component and builds a Dagger component from them.
 */
package com.yandex.passport.internal.ui.bouncer.sloth

import com.yandex.passport.R
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.ui.bouncer.BouncerActivity
import com.yandex.passport.internal.ui.bouncer.sloth.SlothUiSettings.Companion.withThemeResource
import com.yandex.passport.internal.ui.sloth.SlothActivityComponent
import com.yandex.passport.sloth.ui.DaggerSlothUiComponent
import com.yandex.passport.sloth.ui.dependencies.SlothUiDependencies
import com.yandex.passport.sloth.ui.dependencies.SlothUiMode
import com.yandex.passport.sloth.ui.webview.WebViewSettings

internal class BouncerSlothSlabProvider(
    private val dependenciesFactory: SlothActivityComponent,
    private val slothUiSettings: SlothUiSettings,
    private val wishConsumer: WishConsumer,
    private val slothWebViewSettings: WebViewSettings,
    loginProperties: LoginProperties,
    passportProperties: PassportProperties,
) {
    /**
     * Computed eagerly, but it only reaches the settings when slab is first read.
     */
    private val authMode = if (BouncerActivity.shouldEnableSlothMode(passportProperties, loginProperties)) {
        SlothUiMode.Enabled
    } else {
        SlothUiMode.Disabled
    }

    val slab by lazy {
        DaggerSlothUiComponent.builder()
            .setDependencies(createDependencies()).build()
            .slab
    }

    private fun createDependencies(): SlothUiDependencies {
        // This overwrites the mode that SlothUiSettings derived by itself, on the same object
        // later passed as configuration.
        slothUiSettings.mode = authMode
        slothUiSettings.withThemeResource(R.color.passport_roundabout_background)
        return dependenciesFactory
            .createSlothDependencies(
                wishConsumer,
                slothUiSettings,
                slothWebViewSettings,
            )
    }
}
