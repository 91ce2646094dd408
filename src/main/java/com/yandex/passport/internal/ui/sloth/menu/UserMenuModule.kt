/*
 * Provides the user menu's objects from the activity and properties it is built with: the
 * activity, Sloth params, the string repository and a requests processor.
 */
package com.yandex.passport.internal.ui.sloth.menu

import android.app.Activity
import com.yandex.passport.common.properties.CommonWebProperties
import com.yandex.passport.internal.properties.ProgressProperties
import com.yandex.passport.internal.properties.UserMenuProperties
import com.yandex.passport.internal.sloth.toCommonEnvironment
import com.yandex.passport.internal.sloth.toSlothTheme
import com.yandex.passport.internal.ui.sloth.SlothStringsHolder
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothScenario
import com.yandex.passport.sloth.ui.string.SlothStringRepository

internal class UserMenuModule(
    private val userMenuActivity: UserMenuActivity,
    private val userMenuProperties: UserMenuProperties,
    val progressProperties: ProgressProperties
) {

    fun provideActivity(): Activity = userMenuActivity

    /**
     * Builds a UserMenu scenario from the properties' theme and custom web params, converting
     * theme and environment to Sloth types; commonWebProperties is a fresh default instance on
     * each call.
     */
    fun provideSlothParams(): SlothParams = SlothParams(
        SlothScenario.UserMenu(
            theme = userMenuProperties.theme.toSlothTheme(),
            customWebParams = userMenuProperties.customWebParams
        ),
        environment = userMenuProperties.environment.toCommonEnvironment(),
        commonWebProperties = CommonWebProperties()
    )

    /**
     * Hands the given SlothStringsHolder out as a SlothStringRepository without wrapping it.
     */
    fun provideStringRepository(
        stringRepositoryImpl: SlothStringsHolder,
    ): SlothStringRepository = stringRepositoryImpl

    /**
     * The processor gets the user menu activity, via provideActivity, as its context.
     */
    fun provideRequestsProcessor(
        userMenuMessageMapper: UserMenuMessageMapper
    ) = UserMenuRequestsProcessor(provideActivity(), userMenuMessageMapper)

}
